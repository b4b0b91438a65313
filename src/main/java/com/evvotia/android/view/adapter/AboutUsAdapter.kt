/*
 * Lists Information items as titled rows in a RecyclerView, and tapping a row opens a screen for
 * that item. A null list gives a count of zero, and notifyRecyclerView swaps in a new list and
 * redraws every row.
 */
package com.evvotia.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.model.Information
import com.evvotia.android.util.openShowAboutUsInfoActivity

class AboutUsAdapter(val context:Context, var informations:List<Information>?): RecyclerView.Adapter<AboutUsAdapter.AboutUsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutUsViewHolder {
        val view =LayoutInflater.from(parent.context).inflate(R.layout.about_us_item,parent, false)
        return AboutUsViewHolder(view)

    }

    override fun onBindViewHolder(holder: AboutUsViewHolder, position: Int) {
        val item = informations?.get(position)
        holder.txt_title.text = item?.title
        holder.ll_parent.setOnClickListener {
            // The adapter's context must really be a FragmentActivity, or this cast throws when a
            // row is tapped.
            openShowAboutUsInfoActivity(context as FragmentActivity, item, "")
        }
    }

    override fun getItemCount(): Int {
        return informations?.size ?: 0
    }
    fun notifyRecyclerView(infos: List<Information>?) {
        informations = infos
        this.notifyDataSetChanged()
    }
    class AboutUsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var txt_title: TextView
        var ll_parent : LinearLayout
        init {
            txt_title = itemView.findViewById(R.id.txt_title)
            ll_parent = itemView.findViewById(R.id.ll_parent)
        }
    }
}
