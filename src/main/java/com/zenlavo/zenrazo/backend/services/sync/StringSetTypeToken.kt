package com.zenlavo.zenrazo.backend.services.sync

import com.google.gson.reflect.TypeToken

import java.util.LinkedHashSet

// GSON type token for LinkedHashSet<String>
class StringSetTypeToken : TypeToken<LinkedHashSet<String>>()
