/*
 * Retrofit declarations for a multipart POST to api/store/S3 that sends the file as a part and the
 * filename, key and path as query parameters.
 */
package fileupload;

import com.zenlavo.zenrazo.backend.services.common.model.FileStackStoreResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface S3StoreApi {

    @Multipart
    @POST("api/store/S3")
    Call<FileStackStoreResponse> storeToS3(@Part MultipartBody.Part file,
                                           @Query("filename") String filename,
                                           @Query("key") String key,
                                           @Query("path") String path);

    /**
     * Secured variant: the same part and queries plus signature and policy, all carried in the URL
     * query rather than in the multipart body.
     */
    @Multipart
    @POST("api/store/S3")
    Call<FileStackStoreResponse> storeToS3Secured(@Part MultipartBody.Part file,
                                                  @Query("filename") String filename,
                                                  @Query("key") String key,
                                                  @Query("path") String path,
                                                  @Query("signature") String signature,
                                                  @Query("policy") String policy);
}
