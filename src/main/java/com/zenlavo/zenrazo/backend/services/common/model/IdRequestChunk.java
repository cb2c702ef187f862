package com.zenlavo.zenrazo.backend.services.common.model;

import com.google.gson.annotations.Expose;

import java.util.Arrays;
import java.util.List;

/**
 * A chunk of IDs for a fetch request.
 */
public class IdRequestChunk {

    @Expose
    public final List<String> id;

    private IdRequestChunk(List<String> id) {
        this.id = id;
    }

    /**
     * Chunk a list of IDs as an array.
     *
     * @param data - the ids to chunk
     * @return an Id Request Chunk
     */
    public static IdRequestChunk getChunk(List<String> data) {
        // Copying through an array keeps the chunk unaffected by later changes to data. The
        // resulting list is fixed-size, so add and remove throw. A null data throws
        // NullPointerException.
        String[] idArray = data.toArray(new String[0]);
        return new IdRequestChunk(Arrays.asList(idArray));
    }
}
