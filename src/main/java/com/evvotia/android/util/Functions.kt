/*
 * Holds top-level helpers shared across the app's screens: sizing views from display metrics,
 * loading images with Coil, building formatted text for prices, times and genre lists, launching
 * outside intents (browser, dialer, store, settings, downloads) and toggling loader, error and
 * scroll-to-top views. Several helpers read or write shared static state: filter and sort choices
 * kept on the bottom sheet classes, screen sizes stored in Constant, and the ticket FAQ singleton.
 * The clear functions reset that filter state, and the getters turn it into request values.
 * Helpers that reach MyApplication.appContext or MyApplication.instance depend on the application
 * having set those first. Many helpers take nullable views or activities and return without effect
 * when given null.
 */
package com.evvotia.android.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator

import coil.Coil
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.target.Target

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.evvotia.android.R
import com.evvotia.android.cache.CacheHandler
import com.evvotia.android.constant.Constant
import com.evvotia.android.database.AppDatabase
import com.evvotia.android.database.Repository
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.extensions.convertToEnglishDigits
import com.evvotia.android.extensions.showCustomToast
import com.evvotia.android.extensions.showLongCustomToast
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.interfaces.EditTextListener
import com.evvotia.android.interfaces.OnClickSpannableText
import com.evvotia.android.interfaces.OnImageFullyLoadListener
import com.evvotia.android.interfaces.OnViewChangeListener
import com.evvotia.android.interfaces.OnViewVisibilityListener
import com.evvotia.android.interfaces.RequestPermissionInterface
import com.evvotia.android.model.Action
import com.evvotia.android.model.EpisodesItem
import com.evvotia.android.model.MediaModel
import com.evvotia.android.model.Movie
import com.evvotia.android.model.ToolbarData
import com.evvotia.android.model.VideoItem
import com.evvotia.android.ticket.javautil.JavaFunctions
import com.evvotia.android.ticket.javautil.TicketFaqDataSingleton
import com.evvotia.android.ticket.models.Faq
import com.evvotia.android.ticket.models.FaqCategory
import com.evvotia.android.view.activities.SplashScreenActivity
import com.evvotia.android.view.bottomsheet.AgeFilterBottomSheet
import com.evvotia.android.view.bottomsheet.DownloadBottomSheet
import com.evvotia.android.view.bottomsheet.DownloadQualityBottomSheet
import com.evvotia.android.view.bottomsheet.GenresFilterBottomSheet
import com.evvotia.android.view.bottomsheet.SortBottomSheet
import com.evvotia.android.view.bottomsheet.SubTitleFilterBottomSheet
import com.evvotia.android.webservice.ApiCallback

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

/**
 * Builds a new ImageLoader with an SvgDecoder on every call so that SVG data at the url can be
 * decoded, then loads it straight into the view; fragmentActivity must be non-null because of the
 * !! on the builder argument.
 */
fun loadSvgImage(fragmentActivity: FragmentActivity?, imageView: ImageView?, url: String?) {
    var imageLoader = ImageLoader.Builder(fragmentActivity!!)
        .componentRegistry {
            add(SvgDecoder(fragmentActivity))
        }
        .build()
    // When imageView is null the loader is still built but no request is queued.
    imageView?.run {
        imageLoader.enqueue(ImageRequest.Builder(imageView.context).data(url).target(imageView).build())
    }
}

fun isErrorFrom400Or401(responseCode: Int): Boolean {
    // Compares the code's decimal text with the two constants, so the result is true only when
    // Constant.ERROR_401 or Constant.ERROR_400 holds exactly that text, such as 401 becoming
    // "401".
    val textError = responseCode.toString()
    return textError == Constant.ERROR_401 || textError == Constant.ERROR_400
}

fun isNetworkConnected(context: Context?): Boolean {
    val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // True only when an active network exists and reports itself connected; the null check comes
    // first so the !! on the second read is reached only for a non-null value.
    return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
}

fun intentToUrl(url: String?, activity: Activity) {
    // Blank or null urls start nothing; any other text is parsed as a Uri and handed to whichever
    // app handles ACTION_VIEW.
    if (checkLink(url)) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        activity.startActivity(browserIntent)
    }
}

fun checkLink(url: String?): Boolean {
    // Trimming drops every character up to and including the space, so null, "" and "  \n" all
    // give false, while " a " gives true.
    return url?.trim { it <= ' ' }?.isNotEmpty() ?: false
}

fun loadersVisibility(linMore: LinearLayout?, hasLazyLoad: Boolean) {
    linMore?.run {
        // Shows or hides the lazy-load footer through the visibilityState extension; a null layout
        // is ignored.
        linMore.visibilityState(hasLazyLoad, true)
    }
}

fun getScreenWidth(activity: Activity): Int {
    // displayMetrics reports the size for the current orientation, so width and height trade
    // places after a rotation.
    return activity.resources.displayMetrics.widthPixels
}

fun getScreenHeight(activity: Activity): Int {
    return activity.resources.displayMetrics.heightPixels
}

fun setScreenWidthAndHeight(activity: FragmentActivity) {
    // Stores the sizes in Constant for later use; the landscape fields take the swapped readings,
    // so a 1080 by 2340 reading sets SCREEN_WIDTH_IN_LANDSCAPE_MODE to 2340 and
    // SCREEN_HEIGHT_IN_LANDSCAPE_MODE to 1080.
    Constant.SCREEN_WIDTH = getScreenWidth(activity)
    Constant.SCREEN_HEIGHT = getScreenHeight(activity)
    Constant.SCREEN_HEIGHT_IN_LANDSCAPE_MODE = getScreenWidth(activity)
    Constant.SCREEN_WIDTH_IN_LANDSCAPE_MODE = getScreenHeight(activity)
}

fun setBannerSliderHeight(context: Context, view: View, heightRelation: Float) {
    // Width is the screen width minus the dimen20 resource in pixels, for example 1080 - 60 =
    // 1020.
    val imageWidth =
        context.resources.displayMetrics.widthPixels - context.resources.getDimension(R.dimen.dimen20)
    // Height is that width divided by heightRelation, so a relation of 2 gives 510; a zero
    // relation yields float infinity, which toInt turns into Int.MAX_VALUE. The layoutParams are
    // changed in place without requestLayout, so they must already exist and take effect on the
    // next layout pass.
    view.layoutParams.height =
        (imageWidth / heightRelation).toInt()
}

fun setBannerSliderWidth(context: Context, view: View) {
    // Uses the same width as setBannerSliderHeight so banner width and height stay in proportion.
    val imageWidth =
        context.resources.displayMetrics.widthPixels - context.resources.getDimension(R.dimen.dimen20)
    view.layoutParams.width =
        (imageWidth).toInt()
}

fun setBaseCustomDialogImageParams(context: Activity?, view: View?) {
    // With a null activity or view nothing changes; otherwise the view becomes a square half the
    // screen width on a side, such as 540 by 540 on a 1080 pixel screen.
    if (context != null && view != null) {
        view.layoutParams.height =
            getScreenWidth(context) / 2
        view.layoutParams.width =
            getScreenWidth(context) / 2
    }
}

fun setSeasonItemHeight(context: Context, view: View) {
    val height = context.resources.displayMetrics.heightPixels
    // Removes 82dp of horizontal space before sizing.
    val width =
        context.resources.displayMetrics.widthPixels - dpToPx(context, 82)
    // Height is three quarters of the remaining width minus 10dp, in float math: at 1080 px and
    // density 2.75, width is 1080 - 225.5 = 854.5, and 854.5 / 2 * 3 / 2 - 27.5 = 613.375, stored
    // as 613.
    view.layoutParams.height =
        ((width / 2 * 3 / 2) - dpToPx(context, 10)).toInt()
}

fun getDimenFromResources(context: Context, dimen: Int): Float {
    // Turns the dimension's pixel value back into dp by dividing by density, so 48dp on a density
    // 3 screen gives 144 / 3 = 48; callers can then feed it to dpToPx.
    return context.resources.getDimension(dimen) / context.resources.displayMetrics.density
}

fun setTrendingItemHeight(context: Context, view: View) {
    val width =
        context.resources.displayMetrics.widthPixels - dpToPx(context, 32)
    // Height is one third of the width left after 32dp, minus 18dp: at 1080 px and density 3,
    // (1080 - 96) / 3 - 54 = 274.
    view.layoutParams.height =
        ((width / 2 * 2) / 3 - dpToPx(context, 18)).toInt()
}

/**
 * It responses to grid item view with squ form
 */
fun responsiveSquareGridItem(view: View, context: Context, marginValueUsed: Int, spanCount: Int) {
    // marginValueUsed is in dp and is converted to pixels before being subtracted.
    val screenWidth =
        context.resources.displayMetrics.widthPixels - dpToPx(context, marginValueUsed)
    // Each cell gets an equal share of the remaining width, and the height copies it: 1080 px,
    // density 3, 16dp margin and 3 columns give (1080 - 48) / 3 = 344 by 344.
    val imageWidth = screenWidth / spanCount
    val imageHeight = imageWidth
    view.layoutParams.width = imageWidth.toInt()
    view.layoutParams.height = imageHeight.toInt()
}

/**
 * It responses to grid item view with with height relation
 */
fun responsiveGridItemByHeightRelation(
    view: View,
    context: Context,
    marginValueUsed: Int,
    spanCount: Int,
    heightRelation: Float
) {
    val screenWidth =
        context.resources.displayMetrics.widthPixels - dpToPx(context, marginValueUsed)
    val imageWidth = screenWidth / spanCount
    // Height is width times the relation, so 2 columns of a 936 px span at relation 1.37 give 468
    // by 641 after toInt truncation.
    val imageHeight = imageWidth * heightRelation
    view.layoutParams.width = imageWidth.toInt()
    view.layoutParams.height = imageHeight.toInt()
}

/**
 * It responses to grid item view with rectangle form
 */
@SuppressLint("WrongConstant")
fun responsiveHorizontalRectangleGridItem(
    view: View,
    context: Context,
    marginValueUsed: Int,
    spanCount: Int
) {
    val screenWidth =
        context.resources.displayMetrics.widthPixels - dpToPx(context, marginValueUsed)
    val imageWidth = screenWidth / spanCount
    // Height is half of each cell's width, so a 400 px cell becomes 400 by 200.
    val imageHeight = imageWidth / 2
    view.layoutParams.width = imageWidth.toInt()
    view.layoutParams.height = imageHeight.toInt()
}

/**
 * It responses to plan contact view
 * Set item height the same as root layout
 */
fun responsivePlanContactWidth(parentView: View?, contactImageView: View?) {
    val paramsImage = contactImageView?.layoutParams
    // The work is posted so it runs after the parent has been measured; reading parentView.height
    // earlier could give 0. requestLayout then applies the new height to the image view.
    parentView?.post {
        paramsImage?.height = parentView.height
        contactImageView?.requestLayout()
    }
}

fun responsivePlanImageWidth(view: View, context: Context) {
    // The context is cast to Activity, so passing any other Context throws ClassCastException; the
    // view gets a quarter of the screen width.
    view.layoutParams.width = getScreenWidth(context as Activity) / 4
}

fun dpToPx(context: Context, dp: Int): Float {
    // Multiplies by density, so 10dp at density 2.75 is 27.5 px; callers truncate with toInt where
    // they need whole pixels.
    return dp * context.resources.displayMetrics.density
}

fun getScreen(activity: Activity): Rect {
    // Returns the bounds of the activity's current window as computed by the Jetpack window
    // library, not the displayMetrics values used by the other sizing helpers.
    return WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
        .bounds
}

fun setBackgroundDrawable(context: Context, view: View, drawable: Int) {
    // Before Jelly Bean only the deprecated setBackgroundDrawable exists, so the branch picks the
    // setter by API level while passing the same drawable.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) view.setBackgroundDrawable(
        ContextCompat.getDrawable(
            context,
            drawable
        )
    ) else view.background = ContextCompat.getDrawable(context, drawable)
}

fun checkStringValidation(text: String?): Boolean {
    // Same rule as checkLink: null or a string made only of characters up to the space counts as
    // invalid.
    return text?.trim { it <= ' ' }?.isNotEmpty() ?: false
}

fun copyToClipboard(text: String?, context: Activity) {
    // Blank text is neither copied nor toasted; otherwise a plain-text clip is set as the primary
    // clip and a confirmation toast is shown.
    if (checkStringValidation(text)) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Text Label", text)
        clipboard.setPrimaryClip(clip)
        Toast(context).showCustomToast(context.getString(R.string.textCopied), context)
    }
}

fun getAppVersion(): String? {
    try {
        // Reads versionName for this app's own package; MyApplication.appContext must be set, and
        // a NameNotFoundException is printed and turned into a null return.
        return MyApplication.appContext!!.packageManager.getPackageInfo(
            MyApplication.appContext!!.packageName,
            0
        ).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return null
}

fun getRepository(): Repository {
    // Wraps the application context in a new AppDatabase on every call; a null appContext makes
    // the !! throw.
    val database = MyApplication.appContext?.let { AppDatabase(it) }
    return Repository(database!!)
}

fun intentToPhone(activity: Activity, phone: String?) {
    if (checkStringValidation(phone)) {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
        // blank numbers are skipped.
        intent.data = Uri.parse("tel:$phone")
        activity.startActivity(intent)
    }
}

fun getAppVersionText(context: Context): String {
    // Joins the title and version with a space; a null version is printed as the text "null" by
    // the string template.
    return "${context.getString(R.string.versionTitle)} ${getAppVersion()}"
}

fun showKeyboard(editText: EditText?, activity: Activity?) {
    // Focus is requested at once, but the keyboard is asked for 100 ms later so the focus change
    // has settled; a null editText does nothing.
    editText?.requestFocus()
    editText?.postDelayed({
        val keyboard =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 asks for the keyboard with no extra show options.
        keyboard.showSoftInput(editText, 0)
    }, 100)
}

fun getDigitInString(text: String?, wantGetDigits: Boolean): String? {
    // Null or blank input gives null; otherwise digits are first passed through
    // convertToEnglishDigits.
    if (checkStringValidation(text)) {
        val convertedDigit = text?.convertToEnglishDigits() ?: return null
        // '\u066b' is the arabic decimal separator
        if (wantGetDigits) {
            // Keeps only digits and both decimal separators, so "12.5 USD" becomes "12.5"; isDigit
            // accepts any Unicode digit, not just ASCII ones.
            return buildString {
                convertedDigit.forEach {
                    if (it.isDigit() || it == '.' || it == '\u066b') {
                        append(it)
                    }
                }
            }.trim()
        } else {
            // Keeps everything else and trims it, so "12.5 USD" becomes "USD" once the leading
            // space is trimmed.
            return buildString {
                convertedDigit.forEach {
                    if (it.isDigit() == false && it != '.' && it != '\u066b') {
                        append(it)
                    }
                }
            }.trim()
        }
    } else return null
}

fun getSpannableText(text: String?, textScale: Float, isBold: Boolean): SpannableString {
    val spannableText =
        SpannableString(text)
    // Scales the whole string by textScale; flag 0 applies no special span flags.
    spannableText.setSpan(RelativeSizeSpan(textScale), 0, spannableText.length, 0)
    // Bold is added over the same full range only when asked for.
    if (isBold) spannableText.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        spannableText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableText
}

fun getSpannedTextForPrices(price: String?): CharSequence? {
    // Puts the number first, two spaces, then the remaining text at half size: "12.5 USD" shows as
    // "12.5  USD" with "USD" smaller.
    val builder = SpannableStringBuilder()
    builder.apply {
        append(getDigitInString(price, true).orEmpty())
        append("  ")
        append(getSpannableText(getDigitInString(price, false).orEmpty(), 0.5f, false))
    }
    return builder
}

fun getSpannedTextForPrice(
    price: String?,
    digitSize: Float,
    textSize: Float
): CharSequence? {
    // The unit is scaled by the size ratio, so a 20 px number with 10 px text gives 0.5; a null
    // price returns an empty builder.
    val textProportionToDigit = textSize / digitSize
    val builder = SpannableStringBuilder()
    if (price != null) {
        builder.apply {
            append(getDigitInString(price, true).orEmpty())
            append("  ")
            append(
                getSpannableText(
                    getDigitInString(price, false).orEmpty(),
                    textProportionToDigit,
                    false
                )
            )
        }
    }
    return builder
}

fun gonViewByDelay(delay: Long, view: View) {
    // The no-argument Handler binds to the calling thread's Looper, so this must be called on a
    // thread that has one; the view is hidden after the delay in milliseconds.
    Handler().postDelayed({
        view.visibility = View.GONE
    }, delay)
}

fun motionText(textView: TextView?, text: String?) {
    textView?.run {
        // Selection is what lets a marquee ellipsize scroll, and single-line keeps the text on one
        // row.
        isSelected = true
        setText(text)
        setSingleLine(true)
    }
}

fun getProductionYearText(context: Context, from: String, to: String): String {
    val productionYearText = context.getString(R.string.productionYears)
    // The productionYears string is a format that takes from and to as its two arguments in that
    // order.
    return String.format(productionYearText, from, to)
}

fun clearFilteredData() {
    // Resets all three static filter selections shared by the filter bottom sheets; sort state is
    // reset on its own by clearSortData.
    SubTitleFilterBottomSheet.selectedSubtitle = null
    AgeFilterBottomSheet.selectedAgeRange = null
    GenresFilterBottomSheet.selectedGenres = arrayListOf()
}

fun isAnyFilterApplied(): Boolean {
    // True as soon as a subtitle choice, an age range, or at least one genre is set.
    return SubTitleFilterBottomSheet.selectedSubtitle != null
            || AgeFilterBottomSheet.selectedAgeRange != null
            || GenresFilterBottomSheet.selectedGenres.isNotEmpty()
}

fun clearSortData() {
    SortBottomSheet.selectedSortItem = null
}

fun getSelectedGenresTitle(selectedItems: ArrayList<GenreItem>): String {
    val selectedGenres = SpannableStringBuilder()
    // Titles are joined with an Arabic comma and a space, with none after the last: two genres
    // "Drama" and "Comedy" give "Drama، Comedy", and an empty list gives "".
    for (position in selectedItems.indices step 1) {
        val text = selectedItems[position].title
        selectedGenres.append(text)
        if (!(position == selectedItems.indices.last)) {
            selectedGenres.append("\u060c")
            selectedGenres.append(" ")
        }
    }
    return selectedGenres.toString()
}

fun getHasSubtitle(): Int? {
    return if (SubTitleFilterBottomSheet.selectedSubtitle != null) {
        // Returns null when no subtitle is chosen; a chosen item whose value is null makes the !!
        // throw.
        SubTitleFilterBottomSheet.selectedSubtitle!!.value!!
    } else null
}

fun getAgeRangeId(): Int? {
    // Returns the chosen age range's id, or null when none is chosen.
    return if (AgeFilterBottomSheet.selectedAgeRange != null) AgeFilterBottomSheet.selectedAgeRange?.id
    else null
}

/**
 * Always returns a new list, empty when no genre is chosen; a genre with a null id makes the !!
 * throw.
 */
fun getGenreIds(): ArrayList<Int> {
    val list = ArrayList<Int>()
    if (GenresFilterBottomSheet.selectedGenres.size != 0) {
        for (element in GenresFilterBottomSheet.selectedGenres) {
            list.add(element.id!!)
        }
    }
    return list
}

fun getSortTitle(): String? {
    // Returns the chosen sort item's value, or null when nothing is chosen.
    return if (SortBottomSheet.selectedSortItem != null) SortBottomSheet.selectedSortItem?.value
    else null
}

fun downloadVideo(videoItem: VideoItem?, activity: Activity?) {
    // Validation check internet connection if check internet connection was true so base code confirmed.
    if (isNetworkConnected(activity)) {
        activity?.getString(R.string.beginDownload)?.let { activity.showLongCustomToast(it) }
        // The saved name is the download name and format joined by a dot, such as "movie.mp4",
        // placed in the public Downloads folder.
        val fileName = "${videoItem?.downloadName}.${videoItem?.format}"
        val downloadUri = Uri.parse(videoItem?.file)
        val request = DownloadManager.Request(downloadUri)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        request.setTitle(videoItem?.downloadName)
        request.allowScanningByMediaScanner()
        // Keeps the system notification visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val downloadManager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The DownloadManager carries the download on its own; this function only queues it and
        // does not track the returned id.
        downloadManager.enqueue(request)
    } else {
        activity?.getString(R.string.no_internet_connection)?.let { activity.showLongCustomToast(it) }
    }
}

fun requestPermissionData(
    requestCode: Int,
    grantResults: IntArray,
    activity: Activity?,
    requestPermissionInterface: RequestPermissionInterface
) {
    when (requestCode) {
        // Only the app's own request code is handled, and only the first grant result is read.
        Constant.PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty()) {
            val writePermissionGrant = grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (writePermissionGrant) {
                requestPermissionInterface.onRequestPermission()
            } else {
                // On denial the user is told and sent to this app's details screen in system
                // settings, where the permission can be turned on.
                JavaFunctions.customToast(
                    activity?.getString(R.string.permissionNotEnabled),
                    activity
                )
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", activity?.packageName, null)
                intent.data = uri
                activity?.startActivity(intent)
            }
        }
    }
}

fun introDialogsViewsVisibility(
    view: View?,
    text: String?,
    onViewVisibilityListener: OnViewVisibilityListener
) {
    // A null view returns without calling the listener.
    view ?: return
    // The listener is told only when the text has content and the view is shown; blank text hides
    // the view without a callback.
    if (checkStringValidation(text)) {
        onViewVisibilityListener.viewHasVisible()
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

fun introDialogsImageLoaderVisibility(
    activity: Context?,
    imageUrl: String?,
    onImageFullyLoadListener: OnImageFullyLoadListener
) {
    // With no context the listener gets onImageError at once instead of a load.
    if (activity == null) {
        onImageFullyLoadListener.onImageError()
        return
    }
    // Uses a custom Target, so nothing is drawn into a view; the listener receives the result and
    // decides what to do with it.
    val request = ImageRequest.Builder(activity)
        .data(imageUrl)
        .target(
            object : Target {
                override fun onStart(placeholder: Drawable?) {

                }

                override fun onError(error: Drawable?) {
                    onImageFullyLoadListener.onImageError()
                }

                override fun onSuccess(result: Drawable) {
                    // The loaded drawable is converted to a Bitmap before being passed on.
                    val bitmap = result.toBitmap()
                    onImageFullyLoadListener.onImageLoaded(bitmap)
                }
            }
        )
        .build()
    // Uses the shared Coil image loader for this context rather than building a new one.
    Coil.imageLoader(activity).enqueue(request)
}

fun showOrHideShowMore(isShow: Boolean?, view: View?) {
    // Does nothing unless both the flag and the view are present.
    isShow ?: return
    view ?: return
    view.visibilityState(isShow, false)
}

fun showLoaderVisibility(inLoad: Boolean, loader: View?, button: View?) {
    // INVISIBLE keeps the hidden view's space, so swapping button and loader does not shift the
    // layout.
    if (inLoad) {
        button?.visibility = View.INVISIBLE
        loader?.visibility = View.VISIBLE
    } else {
        button?.visibility = View.VISIBLE
        loader?.visibility = View.INVISIBLE
    }
}

fun setItemsColor(color: String?, showAllText: TextView?, circle: CardView) {
    // Color.parseColor throws IllegalArgumentException for text it cannot read, such as a missing
    // "#"; the same color is applied to the text and the card.
    showAllText?.setTextColor(Color.parseColor(color))
    circle.setCardBackgroundColor(Color.parseColor(color))
}

fun visibilityConnectionFailViews(
    activity: Activity,
    view: View?,
    isRequestFail: Boolean,
    isCacheEmpty: Boolean
) {
    // All views are looked up inside the given root and may be null if that layout lacks them.
    val connectionFailLayout =
        view?.findViewById<LinearLayout>(R.id.ll_connectionFail)
    val centerLoadingLayout =
        view?.findViewById<FrameLayout>(R.id.frm_centerLoading)
    val loaderView =
        view?.findViewById<LottieAnimationView>(R.id.lottie_enterLoader)
    val backImage = view?.findViewById<ImageView>(R.id.img_connectionFailBack)

    // Nothing changes unless the request failed; then the failure layout and centre loader follow
    // isCacheEmpty, the animation follows its opposite, and the back image closes the screen.
    if (isRequestFail) {
        connectionFailLayout?.visibilityState(isCacheEmpty, false)
        centerLoadingLayout?.visibilityState(isCacheEmpty, false)
        loaderView?.visibilityState(!isCacheEmpty, false)
        backImage?.setOnClickListener {
            activity.onBackPressed()
        }
    }

}

/**
 * to handle fab show and hide depend on recyclerview scrolling
 * @param fabScrollToTop fab view
 * @param recyclerView the target recyclerView
 * @param appBarLayout if has appBarLayout to expand after scrolling to start
 * @param seenItems how many item you want to scroll for fab to show up
 */
fun scrollToTopByFabInRecyclerView(
    fabScrollToTop: FloatingActionButton,
    recyclerView: RecyclerView,
    appBarLayout: AppBarLayout?,
    seenItems: Int
) {
    (recyclerView.layoutManager as LinearLayoutManager).apply {
        // Shows the button once the last visible position reaches seenItems, so with seenItems 5
        // it appears when the item at index 5 is on screen.
        if (this.findLastVisibleItemPosition() >= seenItems) {
            fabScrollToTop.show()
        } else {
            fabScrollToTop.hide()
        }
    }
    // Each call sets the click listener again; a click jumps to the top without animation and
    // expands the app bar if one was passed.
    fabScrollToTop.setOnClickListener {
        recyclerView.scrollToPosition(0)
        appBarLayout?.apply {
            setExpanded(true, true)
        }
    }
}

/**
 *to handle fab show and hide depend on nested scroll view scrolling
 * @param fabScrollToTop fab view
 * @param nestedScrollView the target nested scroll view
 */
fun scrollToTopByFabInNestedScrollView(
    fabScrollToTop: FloatingActionButton,
    nestedScrollView: NestedScrollView
) {
    // Replaces any scroll listener already set on the scroll view.
    nestedScrollView.setOnScrollChangeListener(
        NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY >= v.measuredHeight / 3) {
                fabScrollToTop.show()
            } else {
                fabScrollToTop.hide()
            }
        }
    )
    fabScrollToTop.setOnClickListener {
        // Unlike the RecyclerView helper, this scroll back to the top is animated.
        nestedScrollView.smoothScrollTo(0, 0)
    }
}

fun calculateTime(milliSeconds: Long): ArrayList<String> {
    val resendTimerList = ArrayList<String>(4)
    // Works in whole seconds, so any leftover milliseconds are dropped.
    val totalSeconds = milliSeconds / 1000
    val days = TimeUnit.SECONDS.toDays(totalSeconds)

    // Each unit subtracts what the next larger unit already holds: 90061000 ms is 90061 s, giving
    // 1 day, 25 - 24 = 1 hour, 1501 - 1500 = 1 minute and 90061 - 90060 = 1 second.
    val hours = TimeUnit.SECONDS.toHours(totalSeconds) - days * 24

    val minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) - TimeUnit.SECONDS.toHours(totalSeconds) * 60

    val seconds = TimeUnit.SECONDS.toSeconds(totalSeconds) - TimeUnit.SECONDS.toMinutes(totalSeconds) * 60

    // The list is always in the order days, hours, minutes, seconds, each at least two characters:
    // the example gives "01", "01", "01", "01".
    resendTimerList.add(addZeroToNumber(days))
    resendTimerList.add(addZeroToNumber(hours))
    resendTimerList.add(addZeroToNumber(minutes))
    resendTimerList.add(addZeroToNumber(seconds))

    return resendTimerList
}

private fun addZeroToNumber(number: Long): String {
    val timerString = number.toString()
    // Only one-character values are padded, so 7 becomes "07" and 123 stays "123".
    return if (timerString.length == 1) "0$timerString" else timerString
}

/**
 * This function is for checking if the device is in portrait mode or not
 *
 * @return `TRUE` if device(screen) is in portrait mode, `FALSE` otherwise
 */
fun isScreenInPortraitMode(activity: FragmentActivity): Boolean {
    val orientation = activity.resources.configuration.orientation
    // Only landscape counts as not portrait, so an undefined orientation is treated as portrait.
    return orientation != Configuration.ORIENTATION_LANDSCAPE
}

fun intentToGooglePlay(context: Context) {
    val appPackageName = context.packageName
    // Tries the store app through the market scheme first.
    try {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
        )
    } catch (anfe: android.content.ActivityNotFoundException) {
        // If no app handles that scheme, the same listing opens as a web page instead.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            )
        )
    }
}

/**
 * Check the fragment safety to use context and prevent to crash situation
 * @return if that fragment was safe or not
 */
fun isSafeFragment(frag: Fragment): Boolean {
    // Every condition must hold: not being removed, attached to an activity, not detached, added,
    // and with a created view; any one failing gives false.
    return frag.isRemoving.not() && frag.activity != null && frag.isDetached.not() && frag.isAdded && frag.view != null
}

/**
 * to handle striked view width, the card gets the width of the text view
 */
fun setStrikeSpanWidth(textView: TextView?, cardView: CardView?) {
    // Only runs when both views exist; posting waits until the text view has been measured so its
    // width is not 0.
    if (textView != null && cardView != null) {
        val layout = cardView.layoutParams
        textView.post {
            layout.width = textView.width
            cardView.requestLayout()
        }

    }
}

/**
 * Handle to remove the local info and go to the splash page
 */
fun logOut(activity: Activity?) {
    val userData = UserDataHandler()
    // Does nothing when no user is logged in.
    if (userData.isLogin()) {
        // Local user data and cache are cleared before leaving, so the splash screen starts with
        // no session.
        userData.logOut()
        // delete cache
        CacheHandler.deleteCache()

        val intent = Intent(activity, SplashScreenActivity::class.java)
        activity?.run {
            // finishAffinity closes this activity and those below it in the task, then the splash
            // screen is started.
            finishAffinity()
            startActivity(intent)
        }
    }
}

/**
 * Recyclerview has been used banner type so this fun handle auto scroll recyclerview
 * @param recyclerView target list
 * @param count see all size
 */
fun setAutoScrollForBanner(
    recyclerView: RecyclerView,
    count: Int?,
    autoScrollTimer: AutoScrollTimer
) {
    // A null or zero count starts no timer.
    if (count == null || count == 0) return
    var isSliderEnd = false
    // Runs the tick through AutoScrollTimer with the arguments 0 and 5000.
    autoScrollTimer.startCoroutineTimer(0, 5000) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val pos = layoutManager.findLastCompletelyVisibleItemPosition()
        val numItems: Int = count - 1
        // Direction flips to backwards when the last fully visible item is the final one and to
        // forwards at index 0, so with 3 items the banner moves 0, 1, 2, 1, 0, 1 and so on.
        isSliderEnd = if (pos == numItems) true
        else if (pos == 0) false
        else isSliderEnd

        // When no item is fully visible the position is -1; forwards then targets 0, and a
        // negative target is skipped.
        val scrollTo = if (isSliderEnd) pos - 1 else pos + 1
        if (scrollTo >= 0) recyclerView.smoothScrollToPosition(scrollTo)
    }
}

fun fillSelectedGenre(genreItem: GenreItem) {
    // Appends to the shared genre selection without checking for duplicates, so adding the same
    // item twice stores it twice.
    GenresFilterBottomSheet.selectedGenres.add(genreItem)
}

fun isHasServerOrConnectionError(): Boolean {
    val application = MyApplication.instance
    val isConnectedToNetwork = isNetworkConnected(application?.applicationContext)
    // True when there is no connection or the API layer has flagged a webservice error.
    return isConnectedToNetwork.not() || ApiCallback.isHasWebserviceError
}

/**
 * Convert the json content to an object of the given class with gson
 */
internal fun <T> convertJsonToObject(jsonContent: String, t: Class<T>): T {
    val gson = Gson()
    // A new Gson instance is made each call; the class passed in sets the result type.
    return gson.fromJson(jsonContent, t)
}

/**
 * Convert an object to json with gson
 */
internal fun convertObjectToJson(source: Any): String {
    val gson = Gson()
    // Serializes with a default Gson instance.
    return gson.toJson(source)
}

/**
 * It will open the download quality bottom sheet
 * with the videos without demo and preview
 */

fun onDownloadClick(
    activity: FragmentActivity,
    videos: ArrayList<VideoItem>,
    isDemo: Boolean?
) {
    // with this code we can remove demo & preview and not showing it for user to download
    val videoListWithoutDemoAndPreview = getVideoListWithoutDemoAndPreview(videos)
    // Filters a copy of the list, so the caller's list keeps its demo and preview entries.
    openDownloadQualityBottomSheet(activity, videoListWithoutDemoAndPreview, isDemo)
}


/**
 * This function removes demo and preview from list
 * @param videos list of videoItems
 * @return ArrayList<VideoItem> (new list of videoItems without demo and preview)
 */
private fun getVideoListWithoutDemoAndPreview(videos: ArrayList<VideoItem>?): ArrayList<VideoItem> {
    val videoListWithoutDemoAndPreview = arrayListOf<VideoItem>()
    // A null list gives an empty result.
    videos?.let {
        videoListWithoutDemoAndPreview.addAll(it)

        // Walks from the end so removeAt does not shift entries that have not been checked yet.
        for (index in videoListWithoutDemoAndPreview.lastIndex downTo 0) {
            val removeDemoAndPreview = isQualityDemoOrPreview(
                videoListWithoutDemoAndPreview[index]
            )
            if (removeDemoAndPreview) {
                videoListWithoutDemoAndPreview.removeAt(index)
            }
        }
    }

    return videoListWithoutDemoAndPreview
}

fun removeItemFromList(shouldRemoved: Boolean, list: ArrayList<Any>) {
    // If shouldRemoved is true every entry is removed; if false the list is left unchanged.
    for (index in list.lastIndex downTo 0) {
        if (shouldRemoved) {
            list.removeAt(index)
        }
    }
}

/**
 * This function checks video quality has demo or preview
 * @param videoItem
 * @return Boolean (if video quality is demo or preview will return true)
 */
private fun isQualityDemoOrPreview(videoItem: VideoItem): Boolean {
    // Exact, case-sensitive match against the two quality names.
    return videoItem.quality == "demo" || videoItem.quality == "preview"
}

fun openDownloadQualityBottomSheet(
    activity: FragmentActivity,
    videos: ArrayList<VideoItem>,
    isDemo: Boolean?
) {
    // The sheet receives the filtered videos, a localized title and the demo flag, and is shown
    // with no tag.
    val bottomSheet = DownloadQualityBottomSheet(
        videos,
        activity.getString(R.string.downloadQuality),
        isDemo
    )
    bottomSheet.show(activity.supportFragmentManager, null)
}

fun openDownloadPremiumBottomSheet(activity: FragmentActivity?) {
    // A null activity shows nothing.
    activity ?: return
    val bottomSheet = DownloadBottomSheet()
    bottomSheet.show(activity.supportFragmentManager, null)
}

/**
 * remove leading and trailing spaces from a string
 */
fun String?.setTrimForString(): String {
    // A null receiver becomes the text "null" through toString before trimming.
    return this.toString().trim()
}

fun String?.setViewColor(): Int {
    // Color.parseColor throws IllegalArgumentException for null or text it cannot read.
    return Color.parseColor(this)
}

/**
 * we should review all viewTreeObserver methods
 * onPreDraw called when view is drawing
 */
fun onViewChange(view: View, onViewChangeListener: OnViewChangeListener) {
    view.viewTreeObserver.addOnPreDrawListener(
        object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The isAlive check avoids using an observer that has already been replaced.
                if (view.viewTreeObserver.isAlive) {
                    // Removing itself first means the callback runs only once, on the first
                    // pre-draw after registration.
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    onViewChangeListener.onViewChange(view)
                }
                // Returning true lets the current draw go ahead.
                return true
            }
        }
    )
}

fun serverErrorHandler(isServerError: Boolean, view: View?) {
    view ?: return
    val connectingContainer =
        view.findViewById<FrameLayout>(R.id.frm_connectingContainer)
    val errorText = view.findViewById<TextView>(R.id.txt_errorConnection)
    val serverErrorLayout =
        view.findViewById<LinearLayout>(R.id.li_serverError)

    // The error text is always hidden, while the container and server-error layout follow
    // isServerError.
    errorText?.visibilityState(false, false)
    connectingContainer?.visibilityState(isServerError, false)
    serverErrorLayout?.visibilityState(isServerError, false)
}

fun setViewBackgroundDrawable(view: View?, drawable: Int) {
    view?.run {
        // A null view is ignored.
        this.setBackgroundResource(drawable)
    }
}

/**
 * It responses to grid item view with with height relation
 */
fun responsiveGridVideoItem(view: View) {
    // Does nothing until the application context is set.
    val context = MyApplication.appContext ?: return
    // The margin is read in dp and converted back to pixels inside the call: at 1080 px and
    // density 3 that is (1080 - 144) / 2 = 468 wide and 641 tall at relation 1.37.
    responsiveGridItemByHeightRelation(
        view = view,
        context = context,
        marginValueUsed = getDimenFromResources(
            context,
            R.dimen.dimen48
        ).toInt(),
        spanCount = 2,
        heightRelation = 1.37f
    )

}

/**
 * Set the gravity of a view inside a linearlayout
 */
fun setLayoutGravity(gravity: Int, view: View?) {
    // The view's layout params must be LinearLayout.LayoutParams or the cast throws; no
    // requestLayout follows, so the gravity is applied on the next layout pass.
    val params = view?.layoutParams as LinearLayout.LayoutParams
    params.gravity = gravity
}

fun setTicketHeaderData(
    activity: FragmentActivity,
    imageView: ImageView?,
    img_back: ImageView?,
    txt_title: TextView?,
    txt_subTitle: TextView?
) {
    // Only the back button is wired here, to close the screen.
    img_back?.setOnClickListener {
        activity.onBackPressed()
    }
}

fun getTextFromStringXml(stringId: Int): String {
    // Resolves the string through the application context, which must be set or the !! throws.
    return MyApplication.appContext!!.getString(stringId)
}

fun setBaseToolbarData(activity: FragmentActivity, view: View?, toolbarData: ToolbarData) {
    val backImage = view?.findViewById<ImageView>(R.id.img_baseToolbarBack)
    val titleText = view?.findViewById<TextView>(R.id.txt_baseToolbarTitle)
    val subTitleText = view?.findViewById<TextView>(R.id.txt_baseToolbarSubTitle)
    val imageCard = view?.findViewById<CardView>(R.id.crd_baseToolbarImage)

    // Flags are compared with true, so a null flag hides the back icon or image card.
    if (toolbarData.isShowBackIcon == true) {
        backImage?.visibility = View.VISIBLE
        backImage?.setOnClickListener {
            activity.onBackPressed()
        }
    } else backImage?.visibility = View.GONE

    if (toolbarData.isShowImage == true) {
        imageCard?.visibility = View.VISIBLE
    } else imageCard?.visibility = View.GONE

    titleText?.text = toolbarData.title
    subTitleText?.text = toolbarData.subTitle
}

fun initActionHandler(fragmentActivity: FragmentActivity?, action: Action?) {
    // Only creates ActionsHandler when both values exist; the instance is not kept, so
    // construction alone is relied on.
    if (action != null && fragmentActivity != null) {
        ActionsHandler(fragmentActivity, action)
    }
}

private fun md5(input: String?): String {
    // Null input gives an empty string.
    input ?: return ""
    try {
        val digest = MessageDigest.getInstance("MD5")
        // toByteArray encodes the input as UTF-8 before hashing.
        digest.update(input.toByteArray())
        val bytes = digest.digest()
        val sb = java.lang.StringBuilder()
        for (b in bytes) {
            // Convert the byte to Hex format
            var h = Integer.toHexString(0xff and b.toInt())
            // Each byte is padded to two hex digits, so 10 becomes "0a" and the output is always
            // 32 characters.
            while (h.length < 2) h = "0$h"
            sb.append(h)
        }
        return sb.toString()
    } catch (exception: NoSuchAlgorithmException) {
        exception.printStackTrace()
    }
    // An empty string is also returned when the digest algorithm is unavailable.
    return ""
}

/** * check if two old and new objects are the same fields or not*/
fun isFieldsChanged(serverContent: Any?, changedObject: Any?): Boolean {
    // Both objects are turned into JSON and hashed, so they count as unchanged only when their
    // JSON text matches; two null inputs compare as equal.
    val oldHash = md5(Gson().toJson(serverContent))
    val newHash = md5(Gson().toJson(changedObject))
    return oldHash != newHash
}

/**
 * its used to convert movie or episode to mediaModel
 */
fun addMediaToList(item: Any, isDemo: Boolean?): ArrayList<MediaModel> {
    // The list holds one MediaModel for a Movie or an EpisodesItem and stays empty for any other
    // type; the isDemo parameter is not read, each item's own flag is copied instead.
    val arrayList = arrayListOf<MediaModel>()
    when (item) {
        is Movie -> {
            item.run {
                arrayList.add(
                    MediaModel(
                        faTitle = faTitle,
                        enTitle = enTitle,
                        image = image,
                        isDemo = this.isDemo,
                        videos = videos,
                        duration = duration
                    )
                )
            }
        }
        is EpisodesItem -> {
            item.run {
                arrayList.add(
                    MediaModel(
                        faTitle = faTitle,
                        enTitle = enTitle,
                        image = image,
                        isDemo = this.isDemo,
                        videos = video,
                        duration = duration
                    )
                )
            }
        }
    }
    return arrayList
}

@SuppressLint("RestrictedApi")
fun setMargins(v: View, l: Float, t: Float, r: Float, b: Float) {
    // Views whose params do not support margins are left unchanged.
    if (v.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = v.layoutParams as ViewGroup.MarginLayoutParams
        // The float margins are truncated to whole pixels, so 12.9 becomes 12.
        p.setMargins(l.toInt(), t.toInt(), r.toInt(), b.toInt())
        v.requestLayout()
    }
}

fun scaleViewByAnimation(view: View, toX: Float, toY: Float, duration: Int): AnimatorSet? {
    var scaleDown: AnimatorSet? = null
    try {
        // Both axes animate from their current scale to the targets over the same duration and
        // play together.
        val sx = ObjectAnimator.ofFloat(view, "scaleX", toX)
        val sy = ObjectAnimator.ofFloat(view, "scaleY", toY)
        sx.duration = duration.toLong()
        sy.duration = duration.toLong()
        scaleDown = AnimatorSet()
        scaleDown.play(sx).with(sy)
        // Only the X animator invalidates the view, and since both run in step that refreshes it
        // on every frame.
        sx.addUpdateListener { view.invalidate() }
        scaleDown.start()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Returns the started set, or null if building it threw.
    return scaleDown
}

/**
 * @param str hh:mm:ss|mm:ss
 * @return Long
 */
fun parseTime(str: String?): Long { // no negative
    // Null or empty input throws instead of giving 0.
    if (str == null) throw NumberFormatException("parseTimeString null str")

    if (str.isEmpty()) throw NumberFormatException("parseTimeString empty str")

    // Two parts are read as minutes and seconds, three as hours, minutes and seconds; any other
    // count throws.
    val arr = str.split(":".toRegex()).toTypedArray()
    var hh = 0
    var mm = 0
    var ss = 0
    if (arr.size == 2) // mm:ss
    {
        mm = arr[0].toInt()
        ss = arr[1].toInt()
    } else if (arr.size == 3) // hh:mm:ss
    {
        hh = arr[0].toInt()
        mm = arr[1].toInt()
        ss = arr[2].toInt()
    } else
        throw NumberFormatException("parseTimeString failed:$str")

    // Minutes and seconds must be within 0 to 60 inclusive and hours must not be negative; toInt
    // also throws on non-numeric parts.
    if (mm < 0 || mm > 60 || ss < 0 || ss > 60 || hh < 0) throw NumberFormatException("parseTimeString range error:$str")

    // For example "01:02:03" gives 3600 + 120 + 3 = 3723 and "5:30" gives 330.
    return (hh * 3600 + mm * 60 + ss).toLong()
}

fun parseTimeStringToSeconds(str: String?): Long {
    var result = 0L
    try {
        // Any parse failure, including null or empty text, gives 0.
        result = parseTime(str)
    } catch (ex: NumberFormatException) {
    }
    return result
}

fun setHtmlText(textView: TextView, text: String?) {
    // Blank or null text leaves the view unchanged.
    if (isStringValid(text)) {
        textView.apply {
            val html = Html.fromHtml(text)
            setText(html, TextView.BufferType.SPANNABLE)
            // LinkMovementMethod makes links in the parsed HTML clickable.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

fun isStringValid(text: String?): Boolean {
    return text?.trim { it <= ' ' }?.isNotEmpty() ?: false
}

fun convertSecondToString(seconds: Long): String {
    // Drops whole hours first, so 3725 seconds gives 125, then 2 minutes and 5 seconds, shown as
    // "02:05".
    val minutes = seconds % (60 * 60)
    val min = minutes / 60
    val sec = seconds % 60
    return String.format("%02d:%02d", min, sec)
}

fun setBackgroundDrawableForView(view: View?, resId: Int) {
    // Nothing happens when the view or application context is null; the drawable is resolved
    // without a theme.
    view?.background =
        MyApplication.appContext?.resources?.getDrawable(resId)
}

/**
 * It responses to the add TicketFaq for opening with faq Category
 */
fun setAddNewTicketNotificationAction(action: Action?) {
    action ?: return
    val faq: Faq? = action.faq
    val faqCategory: FaqCategory? = action.faqCategory
    val singleton = TicketFaqDataSingleton.getInstance()
    // The singleton is changed only when the action carries a FAQ category; the FAQ itself may
    // still be null.
    faqCategory?.let {
        singleton.isFromAction = true
        singleton.actionFaq = faq
        singleton.actionFaqCategory = faqCategory
    }

}

/**
 * to build the clickable area in text view and change color and underline
 */
fun setSpannableString(
    text: String?,
    color: Int,
    onClickSpannableText: OnClickSpannableText
): SpannableString {
    val spannableString = SpannableString(text)
    // The span covers the whole text; the TextView showing it needs a movement method such as
    // LinkMovementMethod for onClick to fire.
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            onClickSpannableText.onSpannableClick()
        }

        // After the default link styling, the text and its underline are drawn in the given color.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.run {
                isUnderlineText = true
                ds.color = color
                ds.underlineColor = color
            }
        }
    }
    spannableString.setSpan(
        clickableSpan, 0, spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * Handle the editText changes
 */
fun editTextChangeListener(editText: EditText, editTextListener: EditTextListener) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The listener gets the full text after every change, plus an extra isEmpty call once
            // the field is cleared.
            editTextListener.onChangeEditable(s.toString())
            if (s.toString().isEmpty()) editTextListener.isEmpty()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    })
}

/**
 * This function open splash screen and finish previous activity
 */
fun finishAllActivitiesAndOpenSplash() {
    val application = MyApplication.instance
    val context = application?.applicationContext
    val intentMain =
        Intent(context, SplashScreenActivity::class.java)
    intentMain.flags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
    context?.startActivity(intentMain)
}
