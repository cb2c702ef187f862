package ticket;

import com.zenlavo.zenrazo.backend.services.common.model.FetchResults;
import com.zenlavo.zenrazo.backend.services.common.model.IdRequestChunk;
import com.zenlavo.zenrazo.backend.services.common.model.UpdatedValuesResponse;

import app.association.RemoteAssociation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Associations of NFC tags with badges: the ids changed since a version, and the associations
 * for a chunk of ids.
 */
public interface TicketApi {
    @POST("events/{eventId}/associations_lookup")
    Call<FetchResults<RemoteAssociation>> fetchAssociations(@Body IdRequestChunk requestChunk);

    @GET("events/{eventId}/associations_updated")
    Call<UpdatedValuesResponse> fetchUpdatedAssociations(@Query("start") Long start);
}
