/*
 * Renders a list of Sport groups as tabs, with exactly one row highlighted as selected.
 * setSelectedGroup turns a group code into selectedIndex and submits the list. onBindViewHolder
 * then styles each row from that index. The selected row posts an OnFragmentInteractionListener
 * event, and every other row gets a NewsItemClickListener. selectedIndex is the state shared
 * between the two methods, and it falls back to the first row when no code matched.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintItemBinding
import events.StatusHolder as OnFragmentInteractionListener
import app.game.Sport
import jp.co.weltalin.android.sports.npb.textlive.R
import org.greenrobot.eventbus.EventBus

class TopGroupAdapter : ListAdapter<Sport, TopGroupAdapter.GroupViewHolder>(
        object : DiffUtil.ItemCallback<Sport>() {
            /**
             * Both callbacks compare with ==, so identity and content are the same test.
             */
            override fun areItemsTheSame(oldItem: Sport, newItem: Sport): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Sport, newItem: Sport): Boolean {
                return oldItem == newItem
            }
        }
) {

    // Position of the highlighted row. -1 means none has been chosen yet, and binding position 0
    // then claims it.
    var selectedIndex = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(ConstraintItemBinding.inflate(LayoutInflater.from(parent.context)))
    }
    fun setSelectedGroup(selectedGroupId: String, topWebViewOptions: List<Sport>) {
        // indexOfFirst gives -1 when no item has the code; for example, "abc" absent from the list
        // leaves the first row to be highlighted on bind.
        selectedIndex = topWebViewOptions.indexOfFirst { it.code == selectedGroupId}
        // This is read before submitList. If rows were already shown, a full refresh is forced so
        // the old and new selected rows rebind even though DiffUtil finds equal items.
        val fireChangedEvent = itemCount > 0
        submitList(topWebViewOptions)
        if (fireChangedEvent) {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val item = getItem(position)
        // Bind-time fallback: it changes selectedIndex so the first row becomes selected when
        // setSelectedGroup found no match.
        if (selectedIndex == -1 && position == 0) {
            selectedIndex = position
        }
        if (selectedIndex == position) {
            holder.groupView.tag = item
            holder.groupText.text = item.displayName
            holder.groupText.setTextColor(ContextCompat.getColor(holder.groupText.context, R.color.white))
            holder.selectedLine.visibility = View.VISIBLE
            // The selected row gets no click listener, so tapping it again does nothing. Its event
            // is posted on every bind of that row, including rebinds caused by scrolling.
            holder.groupView.setOnClickListener(null)
            EventBus.getDefault().post(OnFragmentInteractionListener(item))
        } else {
            holder.groupView.tag = item
            holder.groupText.text = item.displayName
            holder.groupText.setTextColor(ContextCompat.getColor(holder.groupText.context, R.color.light_2))
            holder.selectedLine.visibility = View.INVISIBLE
            // Each unselected row gets a listener built from this adapter and its own position.
            holder.groupView.setOnClickListener(NewsItemClickListener(this, position))
        }
    }

    class GroupViewHolder(binding: ConstraintItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val groupView = binding.groupView
        val groupText = binding.groupText
        val selectedLine = binding.groupSelectedLine
    }
}
