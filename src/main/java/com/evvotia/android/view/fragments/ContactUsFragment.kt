/*
 * Shows the contact-us screen: a toolbar with a fixed title, a header text taken from the stored
 * setting, and a vertical list of ContactUs entries from the repository. onCreateView inflates the
 * data-binding layout and binds a new ContactUsViewModel to it. onViewCreated then stores the
 * activity, finds the views, loads the items and builds the adapter. The adapter receives the same
 * list object that setContactUsItems clears and refills.
 */
package com.evvotia.android.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.database.entities.ContactUs
import com.evvotia.android.databinding.FragmentCallUsBinding
import com.evvotia.android.util.getRepository
import com.evvotia.android.view.adapter.ContactUsAdapter
import com.evvotia.android.viewmodel.ContactUsViewModel

class ContactUsFragment : Fragment() {
    private var txtToolbarTitle: TextView? = null
    private var txtToolbarDescription: TextView? = null
    private var toolbarBack: ImageView? = null
    private var contactUsRecyclerView: RecyclerView? = null
    lateinit var contactUsAdapter: ContactUsAdapter
    lateinit var contactUsViewModel: ContactUsViewModel
    lateinit var binding: FragmentCallUsBinding
    lateinit var fragmentActivity: FragmentActivity
    /**
     * This is a field, so it outlives view recreation; setContactUsItems therefore clears it
     * before refilling.
     */
    var items = mutableListOf<ContactUs>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_call_us, container, false)
        initViewModel()
        // The activity, not the view lifecycle, owns the binding, so bound updates follow the
        // activity.
        binding.lifecycleOwner = activity
        binding.contactUsViewModel = contactUsViewModel

        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setContactUsRecyclerView reads this lateinit, so it must be set first or the read
        // throws.
        fragmentActivity = requireActivity()
        initViews()
        txtToolbarTitle?.text = fragmentActivity.getString(R.string.contactUs)
        toolbarBack?.setOnClickListener { fragmentActivity.onBackPressed() }
        setContactUsItems()
        setContactUsRecyclerView()
        setToolbarDescription()
    }

    private fun setContactUsItems() {
        // Without this clear, a second onViewCreated on the same fragment would double every row.
        items.clear()
        items.addAll(getRepository().getContactUs())
    }

    private fun initViews() {
        txtToolbarTitle = view?.findViewById(R.id.txt_toolbarTitle)
        txtToolbarDescription = view?.findViewById(R.id.txt_toolbarDescription)
        toolbarBack = view?.findViewById(R.id.toolbar_back)
        contactUsRecyclerView = view?.findViewById(R.id.contactUsRecyclerView)
    }
    fun setToolbarDescription() {
        // When getSetting returns null, the text is set to null and the header shows empty.
        txtToolbarDescription?.text = getRepository().getSetting()?.contactUsHeader
    }
    private fun initViewModel() {
        // It is created directly rather than through a provider, so each onCreateView makes a
        // fresh instance.
        contactUsViewModel = ContactUsViewModel()
        contactUsViewModel.setContext(requireActivity())
    }

    fun setContactUsRecyclerView() {
        contactUsRecyclerView?.layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false)
        // Each time the view is built, this creates a new adapter holding the activity and the
        // already-filled items list.
        contactUsAdapter = ContactUsAdapter(fragmentActivity, items)
        contactUsRecyclerView?.adapter = contactUsAdapter
    }
}
