/*
 * Retrofit declarations for a POST that stores a file handle at a destination path under a
 * filename and crops it to a width and height, with the path segments forming a chain of tasks
 * applied to the handle. The secured form puts a policy and signature segment in front of that
 * chain.
 */
package fileupload;

import com.zenlavo.zenrazo.backend.services.common.model.FileStackStoreResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FileStackStoreApi {

    /**
     * encoded = false makes Retrofit percent-encode the destination path value before it is placed
     * inside the quotes.
     */
    @POST("store=path:\"{destinationPath}\",filename:{filename}/resize=width:{width},height:{height},fit:crop/{fileHandle}")
    Call<FileStackStoreResponse> storeAndResize(
            @Path(value = "destinationPath", encoded = false) String destinationPath,
            @Path("filename") String filename,
            @Path("width") int width,
            @Path("height") int height,
            @Path("fileHandle") String fileHandle);

    @POST("security=policy:\"{policy}\",signature:\"{signature}\"/store=path:\"{destinationPath}\",filename:{filename}/resize=width:{width},height:{height},fit:crop/{fileHandle}")
    Call<FileStackStoreResponse> storeAndResizeSecured(
            @Path(value = "destinationPath", encoded = false) String destinationPath,
            @Path("filename") String filename,
            @Path("width") int width,
            @Path("height") int height,
            @Path("fileHandle") String fileHandle,
            @Path("signature") String signature,
            @Path("policy") String policy);
}
