/*
 * Shows every stored tag as a toggleable chip and tracks which tag ids are selected. The
 * constructor loads all tags asynchronously, and when they arrive it builds one TextView per tag
 * with its TagInfo stored as the view tag. Chip clicks and the public setters change one ordered
 * id set, then re-sync every child's selected state from it. getSelectedIdsStr strips the pseudo
 * ids and returns the set as a JSON array.
 */
package com.valreto.easynote.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valreto.easynote.R
import com.valreto.easynote.k.RxUtils
import com.valreto.easynote.ui.manager.view.TagsLayout
import com.valreto.easynote.k.TagRepository
import com.valreto.lib.database.tables.TagInfo
import com.google.gson.Gson
import com.torraren.core.l.l.NextObserver
import com.torraren.core.n.DensityUtil

class TagSelectView2(context: Context, attrs: AttributeSet?) : TagsLayout(context, attrs) {

    lateinit var tags: List<TagInfo>
    /**
     * Insertion-ordered and duplicate-free, so the JSON output lists ids in the order they were
     * first added.
     */
    private val selectedIds = linkedSetOf<String>()

    private val gson = Gson()

    /**
     * Until onNext runs, tags is uninitialized and there are no children; ids passed earlier to
     * setSelectIds or intCheck stay in the set and are applied when initTags builds the chips.
     */
    init {
        RxUtils.request(Unit) {
            TagRepository.instance.queryAllTags()
        }.subscribe(object : NextObserver<List<TagInfo>>() {
            override fun onNext(t: List<TagInfo>) {
                super.onNext(t)
                tags = t
                initTags()
            }
        })
    }

    private fun createItem(): TextView {
        return TextView(context).apply {
            setTextColor(ContextCompat.getColorStateList(context, R.color.tag_text_selector))
            setBackgroundResource(R.drawable.tag_bg_selector2)
            textSize = 12f
            setPadding(
                DensityUtil.dp2px(15f),
                DensityUtil.dp2px(5f),
                DensityUtil.dp2px(15f),
                DensityUtil.dp2px(5f)
            )
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun initTags() {
        tags.forEach { info ->
            val tv = createItem().also { tv ->
                tv.tag = info
                tv.text = info.tag_name
                tv.isSelected = selectedIds.contains(info.tag_id)
                tv.setOnClickListener {
                    // Selecting a real tag also drops the "noTag" pseudo id; deselecting removes
                    // only this tag's id.
                    if (it.isSelected) {
                        selectedIds.remove(info.tag_id)
                    } else {
                        selectedIds.add(info.tag_id)
                        selectedIds.remove("noTag")
                    }
                    notifySelectedChanged()
                }
            }
            addView(tv)
        }
        notifySelectedChanged()
    }

    private fun notifySelectedChanged() {
        (0 until childCount).forEach {
            getChildAt(it).also<View> { v ->
                val tag = v.tag as TagInfo
                v.isSelected = selectedIds.contains(tag.tag_id)
            }
        }
    }

    fun getSelectedIdsStr(): String {
        // the pseudo tags are never stored with a note
        selectedIds.remove("noTag")
        selectedIds.remove("allTag")
        // The pseudo ids are removed from the set itself, not just from the output; for example
        // {a, noTag, b} returns ["a","b"] and leaves the set as {a, b}.
        return gson.toJson(selectedIds)
    }

    fun intCheck(listChecked: Collection<String>?) {
        // A null collection does nothing; the ids are merged into the current selection rather
        // than replacing it.
        listChecked?.let {
            selectedIds.addAll(it)
            notifySelectedChanged()
        }
    }

    fun setSelectIds(ids: List<String>) {
        // Ids are appended, not replaced, so calling this twice keeps earlier ids; the set holds
        // each id once, so remove() deselects it.
        selectedIds.addAll(ids)
        notifySelectedChanged()
    }

}
