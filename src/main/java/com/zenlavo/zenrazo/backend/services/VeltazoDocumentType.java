/*
 * Lists the two document kinds, each holding the lowercase JSON string that
 * VeltazoDocumentTypeAdapter writes for it.
 */
package com.zenlavo.zenrazo.backend.services;

public enum VeltazoDocumentType {
    FILE("file"),
    LINK("link");

    public final String value;
    
    private VeltazoDocumentType(final String value) {
        this.value = value;
    }
    /**
     * @return Json Simple Value of the enum
     */
    public String getValue() {
        return this.value;
    }
     /**
      * Builds a new array on each call.
      */
     public static VeltazoDocumentType[] getAll(){
        return new VeltazoDocumentType[] { FILE , LINK };
      } 
}
