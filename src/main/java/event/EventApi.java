package event;

import com.zenlavo.zenrazo.backend.services.common.model.BadgeConfigModel;
import com.zenlavo.zenrazo.backend.services.common.model.EventResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The event's details (with its restricted ticket fields) and how its badges are parsed.
 */
public interface EventApi {
    @GET("events/{eventId}")
    Call<EventResponse> getEvent();

    @GET("events/{eventId}/badge_config")
    Call<BadgeConfigModel> getBadgeConfig();
}
