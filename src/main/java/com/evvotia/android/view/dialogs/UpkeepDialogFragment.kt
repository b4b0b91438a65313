/*
 * Shows a maintenance dialog that cannot be cancelled. Its title, message and button text come
 * from the Upkeep given to the constructor, and its button ends every activity in the task. In
 * onAttach the fragment registers as an observer of its own lifecycle, so onResumed styles the
 * window on each resume; onDetach removes the observer. onViewCreated must find the views before
 * it fills them and wires the button, and it dismisses the dialog at once when no Upkeep was
 * given.
 */
package com.evvotia.android.view.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evvotia.android.R
import com.evvotia.android.model.Upkeep

/**
 * Upkeep is passed through the constructor, so it is lost if the system recreates the fragment,
 * which then closes; the main screen asks for it again.
 */
open class UpkeepDialogFragment(val upkeep: Upkeep? = null) : DialogFragment(), LifecycleObserver {
    /**
     * These are set in initViews and stay null if the layout lacks the id, so each use goes
     * through a safe call.
     */
    private var txtUpkeepDescription: TextView? = null
    private var txtUpkeepTitle: TextView? = null
    private var txtSubmitUpkeep: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.upkeep_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        onClick()

        // This also runs with a null Upkeep, which sets each text to null and so leaves it empty
        // just before the dismiss.
        setDialogData(upkeep)
        if (upkeep == null) dismiss()
    }

    private fun initViews() {
        // view is non-null here because this runs from onViewCreated, after onCreateView has
        // returned the inflated layout.
        txtSubmitUpkeep = view?.findViewById(R.id.txt_submitUpkeep)
        txtUpkeepDescription = view?.findViewById(R.id.txt_upkeepDescription)
        txtUpkeepTitle = view?.findViewById(R.id.txt_upkeepTitle)
    }

    /**
     * Runs through the observer added in onAttach, so the transparent background, DialogAnimation
     * style and full-width layout are applied again on every resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed(){
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }



    fun onClick() {
        // This must run after initViews so that txtSubmitUpkeep is set. Back presses and outside
        // touches then do not close the dialog.
        dialog?.setCancelable(false)
        // The submit button closes the whole app
        txtSubmitUpkeep?.setOnClickListener { activity?.finishAffinity() }

    }

    /**
     * Before onViewCreated the views are null, so a call made then changes nothing.
     */
    fun setDialogData(upkeep: Upkeep?) {
        txtUpkeepDescription?.text = upkeep?.message
        txtSubmitUpkeep?.text = upkeep?.buttonText
        txtUpkeepTitle?.text = upkeep?.title
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // removeObserver in onDetach undoes this registration.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }
}
