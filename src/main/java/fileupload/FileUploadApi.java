/*
 * Retrofit declaration of a POST to "files" that sends the request object as the serialized body
 * and returns a call yielding a FileUploadResponse.
 */
package fileupload;

import com.zenlavo.zenrazo.backend.services.common.model.FileUploadBodyRequest;
import com.zenlavo.zenrazo.backend.services.common.model.FileUploadResponse;

import java.io.IOException;

import api.ServiceException;

import api.ApiException;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileUploadApi {
    @POST("files")
    Call<FileUploadResponse> upload(@Body FileUploadBodyRequest fileUploadBodyRequest) throws ApiException, IOException, ServiceException;
}
