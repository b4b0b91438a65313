package com.evvotia.android.view.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evvotia.android.R
import com.evvotia.android.database.entities.Plan
import com.evvotia.android.util.ConnectionHandler
import com.evvotia.android.util.addFragment
import com.evvotia.android.util.openInvoiceFragment
import com.evvotia.android.view.fragments.PlansFragment

/**
 * Always shows the plans list; when opened with a plan extra, the invoice for that plan opens on
 * top of it.
 */
class PlanActivity : AppCompatActivity() {
    var connectionHandler: ConnectionHandler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan)
        // The plans fragment is added first so the invoice fragment stacks above it and back
        // returns to the list; after a recreation the fragment manager restores both itself.
        if (savedInstanceState == null) addFragment(R.id.main_container, PlansFragment())
        initConnectionHandler()
        if (savedInstanceState == null && isOpenedPlanFromAction()){
            openInvoiceFragment(this,getPlanFromBundle())
        }

    }

    private fun getPlanFromBundle(): Plan?{
        return intent?.getParcelableExtra("plan")
    }

    /**
     * A plan in the intent means the screen was opened from an action that targets a specific
     * plan.
     */
    private fun isOpenedPlanFromAction(): Boolean{
        return (getPlanFromBundle() != null)
    }

    private fun initConnectionHandler() {
        val rootView = window.decorView.rootView
        connectionHandler = ConnectionHandler(rootView, this)
    }
}
