/*
 * Implements the Android SharedPreferences contract over per-name SecureSharedPreference rows,
 * storing every value as a nullable string. The companion keeps one instance per name. Each
 * instance loads all of its rows into a cache when it is built, and every read is served from that
 * cache, with numbers and booleans parsed at read time. EditorImpl buffers puts, removals and
 * clear. On commit or apply it first changes the shared cache and notifies listeners, and only
 * then writes the same changes to the repository: synchronously for commit, on a background
 * coroutine for apply.
 */
package app.storage2

import android.content.SharedPreferences
import android.util.Base64
import app.data.repository.SecurePreferencesRepository
import app.model2.SecureSharedPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Collections
import java.util.WeakHashMap

class SecureSharedPreferences private constructor(
    private val name: String, private val repository: SecurePreferencesRepository, private val scope: CoroutineScope
) : SharedPreferences {

    companion object {
        /**
         * getOrPut builds an instance only on the first request for a name, so later callers get
         * the same object and the repository they pass is not used.
         */
        private val instances = mutableMapOf<String, SecureSharedPreferences>()
        /**
         * Holds the jobs started by apply while their writes run. Weak keys and the synchronized
         * wrapper allow access from both caller threads and Default-dispatcher threads.
         */
        private val activeJobs = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Job, Boolean>()))
        /**
         * SupervisorJob keeps one failed apply write from cancelling the scope and the writes of
         * other editors.
         */
        private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

        fun getInstance(name: String, secureSharedPreferenceRepository: SecurePreferencesRepository): SecureSharedPreferences {
            return synchronized(instances) {
                instances.getOrPut(name) { SecureSharedPreferences(name, secureSharedPreferenceRepository, scope) }
            }
        }
    }

    /**
     * The cache is loaded once, during construction inside getInstance's lock, and then passed by
     * reference to every editor, which change it directly.
     */
    private val cache: MutableMap<String, String?> = loadCache()

    /**
     * A set of listeners that will be notified when a setting is changed.
     */
    private val listeners = Collections.newSetFromMap(WeakHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Boolean>())

    /**
     * 从仓库加载当前的首选项数据并存入缓存。
     */
    private fun loadCache(): MutableMap<String, String?> {
        return repository.getSecurePreferences(name).associate { it.key to it.value }.toMutableMap()
    }

    /**
     * Notifies all listeners that a setting has been changed.
     *
     * @param key The key of the setting that was changed.
     */
    private fun notifyListeners(key: String?) {
        if (key != null) {
            // Listeners run on the thread that called commit or apply, before the repository
            // write.
            listeners.forEach { it?.onSharedPreferenceChanged(this, key) }
        }
    }

    override fun contains(key: String): Boolean {
        // A key put with a null value is still present, so contains returns true while getString
        // returns the default.
        return cache.containsKey(key)
    }

    override fun edit(): SharedPreferences.Editor {
        return EditorImpl(this, repository, name, cache, scope, activeJobs)
    }

    override fun getAll(): MutableMap<String, *> {
        // Returns the live cache, not a copy, so changes made through it alter later reads without
        // touching the repository.
        return cache
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        // Only a stored "true", in any letter case, gives true; any other stored text, such as
        // "1", gives false rather than defValue.
        return cache[key]?.toBoolean() ?: defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return cache[key]?.toFloat() ?: defValue
    }

    override fun getInt(key: String, defValue: Int): Int {
        // Values are stored by toString, so putFloat(k, 1f) stores "1.0", and getInt(k, 0) on that
        // value throws NumberFormatException instead of returning 0.
        return cache[key]?.toInt() ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        return cache[key]?.toLong() ?: defValue
    }

    override fun getString(key: String, defValue: String?): String? {
        return cache[key] ?: defValue
    }

    override fun getStringSet(key: String, defValue: MutableSet<String>?): MutableSet<String>? {
        val value = cache[key] ?: return defValue ?: return null
        // Stored as Base64 entries, each followed by ":"; the last split part is empty.
        return value.split(":").let { base64 ->
            base64.take(base64.size - 1).map {
                // Example: a two-entry set is stored as "A:B:", which splits into ["A", "B", ""],
                // and take drops the empty tail; an empty set is stored as "", splits into [""],
                // and decodes to an empty set.
                val bytes = Base64.decode(it, Base64.DEFAULT)
                String(bytes)
            }.toMutableSet()
        }
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // Listeners are held by weak keys, so one with no other strong reference can vanish
        // without being unregistered.
        listener?.let { listeners.add(it) }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        listeners.remove(listener)
    }

    class EditorImpl(
        private val secureSharedPreferences: SecureSharedPreferences,
        private val secureSharedPreferenceRepository: SecurePreferencesRepository,
        private val name: String,
        private val sharedPreferences: MutableMap<String, String?>,
        private val scope: CoroutineScope,
        private val applyJobs: MutableSet<Job>
    ) : SharedPreferences.Editor {

        /**
         * Guards only this editor; apply keeps it locked until its write ends, so later calls on
         * the same editor wait for that write.
         */
        private val mutex = Mutex()
        private val removedItems = mutableSetOf<String>()
        /**
         * This holds only the values put on this editor, so keys it did not edit are not written
         * back over changes from other editors.
         */
        private val cacheBuffer = mutableMapOf<String, String?>()
        /**
         * Set by clear(); it tells computeChanges to delete every key in the shared cache.
         */
        private var pending = false

        override fun apply() {
            runBlocking {
                mutex.lock()
                var job: Job? = null
                try {
                    val (keysToRemove, newItems) = computeChanges()
                    // The lock is held until the background write has finished.
                    job = scope.launch(start = CoroutineStart.LAZY) {
                        try {
                            writeChanges(keysToRemove, newItems)
                        } finally {
                            applyJobs.remove(requireNotNull(job))
                            mutex.unlock()
                        }
                    }
                    applyJobs.add(job)
                    job.start()
                } catch (e: Exception) {
                    job?.let { applyJobs.remove(it) }
                    // Covers a failure before the job took ownership of the lock; unlock throws if
                    // the mutex is not held.
                    if (mutex.isLocked)
                        mutex.unlock()
                    throw e
                }
            }
        }

        override fun clear(): SharedPreferences.Editor {
            runBlocking {
                mutex.withLock {
                    // Puts made before clear() are discarded, while puts made after it survive,
                    // because deletions run first. Example: putInt("a", 1), clear(), putInt("b",
                    // 2), then commit leaves only b.
                    removedItems.addAll(cacheBuffer.keys)
                    cacheBuffer.clear()
                    pending = true
                }
            }
            return this
        }

        override fun commit(): Boolean {
            runBlocking {
                mutex.withLock {
                    val (keysToRemove, addOrReplaceItems) = computeChanges()
                    writeChanges(
                        keysToRemove = keysToRemove, addOrReplaceItems = addOrReplaceItems
                    )
                }
            }
            // Always returns true; a repository failure escapes as an exception instead.
            return true
        }

        // Applies the pending edits to the shared cache and returns the keys to delete and the entries to store.
        private fun computeChanges(): Pair<Set<String>, Map<String, String?>> {
            val removedChangeReturnValue = if (pending) {
                // The plus operator snapshots the cache keys into a new set before the loop below
                // removes them from that same map.
                sharedPreferences.keys + removedItems
            } else {
                removedItems.toSet()
            }
            pending = false

            removedChangeReturnValue.forEach {
                this@EditorImpl.sharedPreferences.remove(it)
                // Listeners fire for each removed key, even one that was not cached, and again for
                // buffered keys, so a key that is both removed and put is reported twice.
                secureSharedPreferences.notifyListeners(it)
            }
            this@EditorImpl.sharedPreferences.putAll(cacheBuffer)
            cacheBuffer.keys.forEach {
                secureSharedPreferences.notifyListeners(it)
            }
            // cacheBuffer is copied, not cleared, so a later commit on the same editor writes
            // these entries again.
            val addChangeReturnValue = cacheBuffer.toMap()
            removedItems.clear()

            return removedChangeReturnValue to addChangeReturnValue
        }

        private fun writeChanges(
            keysToRemove: Set<String>,
            addOrReplaceItems: Map<String, String?>
        ) {
            if (keysToRemove.isNotEmpty()) {
                // Deletion takes entities, so rows are fetched by key first; keys without a row
                // yield nothing to delete.
                val removedEntities = secureSharedPreferenceRepository.getSecurePreferencesByKey(name, *keysToRemove.toTypedArray())
                secureSharedPreferenceRepository.deleteSecurePreferences(*removedEntities.toTypedArray())
            }
            // Each key is looked up so an existing row's id is reused; a new key gets a null id.
            addOrReplaceItems.forEach { (key, value) ->
                secureSharedPreferenceRepository.saveSecurePreferences(SecureSharedPreference(
                    secureSharedPreferenceRepository.getSecurePreferencesByKey(name, key).firstOrNull()?.secureSharedPrefId,
                    name, key, value
                ))
            }
        }

        private fun putValue(key: String?, value: Any?): SharedPreferences.Editor {
            if (key == null) return this
            runBlocking {
                mutex.withLock {
                    cacheBuffer[key] = value?.toString()
                }
            }
            return this
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor = putValue(key, value)
        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor = putValue(key, value)
        override fun putInt(key: String?, value: Int): SharedPreferences.Editor = putValue(key, value)
        override fun putLong(key: String?, value: Long): SharedPreferences.Editor = putValue(key, value)
        override fun putString(key: String?, value: String?): SharedPreferences.Editor = putValue(key, value)
        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            // A null set is ignored, whereas putString with null stores a null value.
            if (key == null || values == null) return this
            return putValue(
                key,
                StringBuilder().apply {
                    values.forEach {
                        append(Base64.encodeToString(it.toByteArray(), Base64.DEFAULT))
                        append(":")
                    }
                }
            )
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            if (key == null) return this
            runBlocking {
                mutex.withLock {
                    removedItems.add(key)
                    // A put followed by remove deletes the key; a remove followed by put stores
                    // the new value, since deletions run before puts.
                    cacheBuffer.remove(key)
                }
            }
            return this
        }

    }

}
