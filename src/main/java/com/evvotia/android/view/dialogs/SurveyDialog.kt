/*
 * Shows a survey dialog built from a Survey parcelable that arrives in the fragment arguments
 * under the key "surveyDialog". onCreateView inflates the data-binding layout and binds a new
 * SurveyDialogViewModel tied to the host activity. onViewCreated then finds the views, reads the
 * survey, fills the texts and the optional accept and decline icons, loads the main image behind a
 * centre loader, and wires the buttons. Accepting calls intentToGooglePlay and
 * updateSurveyRequest(1), while declining calls updateSurveyRequest(0) and opens a ReportFragment
 * with the survey's decline texts and email. Accept, decline and the close icon all dismiss the
 * dialog.
 */
package com.evvotia.android.view.dialogs

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import coil.load
import com.evvotia.android.R
import com.evvotia.android.databinding.FragmentSurveyBinding
import com.evvotia.android.interfaces.OnImageFullyLoadListener
import com.evvotia.android.model.Survey
import com.evvotia.android.util.intentToGooglePlay
import com.evvotia.android.util.introDialogsImageLoaderVisibility
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.viewmodel.SurveyDialogViewModel

class SurveyDialog : DialogOpeningBehaviorBaseFragment() {


    private var frmImageParent: FrameLayout? = null
    lateinit var surveyDialogViewModel: SurveyDialogViewModel
    lateinit var binding: FragmentSurveyBinding
    /**
     * Null until getSurveyFromBundle runs, and it stays null when the arguments lack the key;
     * every later read goes through ?., so a missing survey leaves the views empty instead of
     * throwing.
     */
    var survey: Survey? = null
    private var imgDeclineImage: ImageView? = null
    private var imgDialog: ImageView? = null
    private var imgAcceptImage: ImageView? = null
    private var txtDialogTitle: TextView? = null
    private var txtDialogDescription: TextView? = null
    private var txtPositive: TextView? = null
    private var txtNegative: TextView? = null
    private var imgClose: ImageView? = null
    private var linAccept: LinearLayout? = null
    private var linDecline: LinearLayout? = null
    lateinit var loaderHandler: Handler

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_survey, container, false)
        initViewModel()

        // With a lifecycle owner set, LiveData used in the layout's binding expressions is
        // observed for as long as the activity is active.
        binding.lifecycleOwner = activity
        binding.surveyDialogViewModel = surveyDialogViewModel

        return binding.root
    }

    private fun initViewModel() {
        surveyDialogViewModel = SurveyDialogViewModel()
        surveyDialogViewModel.fragmentActivity = requireActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaderHandler = Handler(Looper.getMainLooper())

        // The order matters: the views must be found before setDialogData writes to them, and the
        // survey must be read before setDialogData and loadImage use it.
        initViews()
        getSurveyFromBundle()
        setDialogData()
        loadImage()
        setViewsOnClick()


    }

    private fun initViews() {
        // The fragment's view is already set here, because initViews is called only from
        // onViewCreated.
        txtDialogTitle = view?.findViewById(R.id.txt_dialogTitle)
        txtDialogDescription = view?.findViewById(R.id.txt_dialogDescription)
        txtPositive = view?.findViewById(R.id.txt_positive)
        txtNegative = view?.findViewById(R.id.txt_negative)
        imgDeclineImage = view?.findViewById(R.id.img_declineImage)
        imgAcceptImage = view?.findViewById(R.id.img_acceptImage)
        imgDialog = view?.findViewById(R.id.img_dialog)
        frmImageParent = view?.findViewById(R.id.frm_imageParent)
        imgClose = view?.findViewById(R.id.img_close)
        linAccept = view?.findViewById(R.id.lin_accept)
        linDecline = view?.findViewById(R.id.lin_decline)

    }


    fun getSurveyFromBundle() {
        survey = arguments?.getParcelable<Survey>("surveyDialog")
    }

    fun setDialogData() {

        txtDialogTitle?.text = survey?.titles
        txtDialogDescription?.text = survey?.description
        txtPositive?.text = survey?.acceptBtn
        txtNegative?.text = survey?.declineBtn

        val acceptImage = survey?.acceptImage
        // A missing image collapses its view with GONE, so no empty gap is left beside the button
        // text; for example, a survey with only a decline image shows no accept icon.
        val acceptImgvis = if (acceptImage != null) View.VISIBLE else View.GONE

        val declineImage = survey?.declineImage
        val declinImgvis = if (declineImage != null) View.VISIBLE else View.GONE

        imgDeclineImage?.visibility = declinImgvis
        imgAcceptImage?.visibility = acceptImgvis

        imgAcceptImage?.apply {
            load(survey?.acceptImage)
        }

        imgDeclineImage?.apply {
            load(survey?.declineImage)
        }


    }

    private fun loadImage() {
        // The loader is shown before the request starts and hidden again only in onImageLoaded.
        setCenterLoaderVisibility(true,view)
        introDialogsImageLoaderVisibility(requireActivity(), survey?.image,
            object : OnImageFullyLoadListener {
                override fun onImageLoaded(resource: Bitmap?) {
                    imgDialog?.setImageBitmap(resource)
                    setCenterLoaderVisibility(false,view)
                }

                override fun onImageError() {
                    // On failure the whole image frame is hidden, not just the ImageView.
                    frmImageParent?.visibility = View.GONE


                }
            })
    }

    fun setViewsOnClick() {

        imgClose?.setOnClickListener {
            dismiss()
        }

        linAccept?.setOnClickListener {
            // The survey result is sent with 1 for accept and 0 for decline.
            intentToGooglePlay(requireActivity())
            surveyDialogViewModel.updateSurveyRequest(1)
            dismiss()
        }

        linDecline?.setOnClickListener {
            surveyDialogViewModel.updateSurveyRequest(0)
            // The report sheet is shown on the activity's fragment manager, so it stays open after
            // this dialog is dismissed on the next line.
            openReportBottomSheet()
            dismiss()
        }

    }

    fun openReportBottomSheet() {
        val bottomSheetFragment = ReportFragment()
        val bundle = Bundle()

        // When the survey or a field is null, a null string is stored under the key.
        bundle.putString(
            "decline_description", survey?.declineDescription,
        )
        bundle.putString(
            "decline_title", survey?.declineTitle,
        )
        bundle.putString(
            "email", survey?.email,
        )
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(requireActivity().supportFragmentManager, "ReportFragment")
    }


}
