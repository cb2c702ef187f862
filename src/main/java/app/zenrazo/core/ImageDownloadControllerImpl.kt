/*
 * Shows a lead's image in an ImageView, using a copy stored in the local repository when one
 * exists and otherwise downloading it through a Picasso instance built on an authenticated OkHttp
 * client. loadImage checks the repository on an IO coroutine, then moves to the main thread to set
 * the bitmap or to start a Picasso request. Each request gets an ImageTarget that shows the
 * downloaded bitmap, writes it back to the repository and, when a full-size download fails, asks
 * the controller for the thumbnail instead. Pending targets stay in the targets set until Picasso
 * calls them back.
 */
package app.zenrazo.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.data.HttpExtensionsKt.configureClient
import app.data.repository.LeadAssociatedDataRepository
import app.logging.Logger
import app.model2.BcsImageType
import app.model2.LeadAssociatedData
import app.network.AuthHeaderInterceptor
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.ByteArrayOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class ImageDownloadControllerImpl(app: CalroNiaApp, interceptor: Interceptor) : SessionController(app), ImageLoader, CoroutineScope {

    /**
     * A supervisor job keeps one failed image load from cancelling the other loads launched in
     * this scope.
     */
    private val scope = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.IO

    /**
     * This field is assigned once, from init, before any call to loadImage can use it.
     */
    private lateinit var picassoInstance: Picasso

    init {
        initImageLoader(interceptor)
    }

    private fun initImageLoader(interceptor: Interceptor) {
        val builder = OkHttpClient.Builder()
        configureClient(builder, false, interceptor)
        // Every download, from a thumbnail or a data URL, goes through this client, so each one
        // carries what this interceptor adds.
        builder.addInterceptor(AuthHeaderInterceptor(context, false, true, false, securePreferencesRepository))
        val downloader = OkHttp3Downloader(builder.build())

        val imageLoaderBuilder = Picasso.Builder(context)
        // This listener only logs. The ImageTarget callbacks still handle the failure for the
        // view.
        imageLoaderBuilder.downloader(downloader).loggingEnabled(false).indicatorsEnabled(false).listener { picasso: Picasso?, uri: Uri, exception: Exception ->
            onImageLoadFailed(picasso, uri, exception)
        }
        picassoInstance = imageLoaderBuilder.build()
    }

    private fun onImageLoadFailed(picasso: Picasso?, uri: Uri, exception: Exception) {
        LogMeEasy(3, "loading image $uri", false)
        LogMeEasy(3, exception.localizedMessage, false)
    }

    override fun loadImage(leadLocalId: String, fileId: String?, imageKey: String?, view: ImageView, thumbnail: Boolean) {
        launch(Dispatchers.IO) {
            // A thumbnail is looked up only when one is asked for and fileId is set. For example,
            // thumbnail true with a null fileId looks up the full-size image.
            val photo = leadAssociatedDataRepository.findLeadAssociatedData(leadLocalId, if (thumbnail && fileId != null) BcsImageType.THUMBNAIL_BCS_IMAGE else BcsImageType.FULL_SIZE_BCS_IMAGE)
            if (photo != null) {
                // Just use the local image
                val bitmap = BitmapFactory.decodeByteArray(photo.data, 0, photo.data.size)
                // View changes must happen on the main thread, so the decoded bitmap is handed
                // over here.
                withContext(Dispatchers.Main) {
                    view.setImageBitmap(bitmap)
                    view.visibility = View.VISIBLE
                }
            } else {
                // Picasso requires into() to be called on the main thread, so the URL is built and
                // the request is started here.
                withContext(Dispatchers.Main) {
                    val path = StringBuilder()
                    val endpoint = CalroNiaApp.instance.currentEndpoint
                    // The file API URL is used when set, otherwise the base URL. With thumbnail
                    // true, the result is that URL, then the endpoint path resource, then
                    // "files/<fileId>/thumbnail".
                    path.append(endpoint.fileapiServiceUrl ?: endpoint.baseUrl).append(context.resources.getString(R.string.pt_file_service_endpoint_path))
                    path.append("files/").append(fileId)
                    if(thumbnail) {
                        path.append("/thumbnail")
                    } else {
                        path.append("/data")
                    }

                    // Only the latest target is kept in this field. Each call to loadImage
                    // overwrites the one before it; pending targets are also held in `targets`
                    // until their load finishes.
                    target = ImageTarget(leadLocalId, fileId, view, thumbnail, imageKey, leadAssociatedDataRepository, this@ImageDownloadControllerImpl, this@ImageDownloadControllerImpl)
                    // Picasso keeps only a weak reference to a Target, so this set holds the
                    // target until one of its callbacks removes it.
                    targets.add(target)
                    picassoInstance.load(path.toString()).into(target)
                }
            }
        }
    }


    /**
     * A single-use callback for one download. It remembers which lead, file, view and size it was
     * made for.
     */
    class ImageTarget(val leadLocalId: String, val fileId: String?, val view: ImageView, val thumbnail: Boolean, val imageKey: String?, val leadAssociatedDataRepository: LeadAssociatedDataRepository,
                                val imageControllerCallback: ImageLoader, val logger: Logger): Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, loadedFrom: Picasso.LoadedFrom?) {
                (imageControllerCallback as? ImageDownloadControllerImpl)?.targets?.remove(this)
                // Picasso delivers Target callbacks on the main thread, so the view is updated
                // directly.
                view.setImageBitmap(bitmap)
                view.visibility = View.VISIBLE

                // Cache the image in the local database
                val out = ByteArrayOutputStream()
                // The bitmap is re-encoded as JPEG at quality 100. Later loadImage calls for this
                // lead and size then find it locally and skip the network.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                val photoData = out.toByteArray()
                val leadData = LeadAssociatedData(leadLocalId,  if (thumbnail) BcsImageType.THUMBNAIL_BCS_IMAGE else BcsImageType.FULL_SIZE_BCS_IMAGE, photoData)
                leadAssociatedDataRepository.insertLeadAssociatedData(leadData)
            }

            override fun onBitmapFailed(drawable: Drawable?) {
                (imageControllerCallback as? ImageDownloadControllerImpl)?.targets?.remove(this)
                // If we tried to load with full size image, try loading the thumbnail now
                logger.LogMeEasy(18, "Could not load image [$imageKey]", false)
                // A failed full-size load retries through loadImage with thumbnail true, which
                // checks the local thumbnail first. If the thumbnail also fails, the view is
                // hidden.
                if (!thumbnail) {
                    logger.LogMeEasy(1, "Try loading the thumbnail image [$imageKey]", false)
                    imageControllerCallback.loadImage(leadLocalId, fileId, imageKey, view, true)
                } else {
                    view.visibility = View.GONE
                }
            }

            override fun onPrepareLoad(drawable: Drawable?) {
            }
    }
    private lateinit var target: ImageTarget
    /**
     * These are the targets still waiting on Picasso. Each one removes itself when it is loaded or
     * fails.
     */
    private val targets = mutableSetOf<ImageTarget>()
}
