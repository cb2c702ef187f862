package com.zenlavo.zenrazo;

/** Binding-resource ids, as the data-binding compiler writes them; the bindings switch on raw ids. */
public class BR {
    public static final int _all = 0;
}
