/*
 * Builds the JSON body posted to register an uploaded file against an entity, and the constructor
 * fills all six exposed fields in one step.
 */
package com.zenlavo.zenrazo.backend.services.common.model;

import com.google.gson.annotations.Expose;

/**
 * Body of the post request for uploading media to Lead Capture api.
 */
public class FileUploadBodyRequest {

    @Expose
    public String accountId;

    @Expose
    public String createdBy;

    @Expose
    public String entity;

    @Expose
    public String entityId;

    @Expose
    public String path;

    @Expose
    public String thumbnail;

    /**
     * Value to pass as the entity argument when the upload belongs to a lead.
     */
    public static final String ENTITY_LEAD = "lead";

    /**
     * The argument names differ from the field names: fileHandle is stored as path and
     * thumbnailFileHandle as thumbnail.
     */
    public FileUploadBodyRequest(String createdBy,
                                 String fileHandle,
                                 String thumbnailFileHandle,
                                 String entityId,
                                 String entity,
                                 String accountId) {
        this.createdBy = createdBy;
        this.entityId  = entityId;
        this.path      = fileHandle;
        this.thumbnail = thumbnailFileHandle;
        this.entity    = entity;
        this.accountId = accountId;
    }
}
