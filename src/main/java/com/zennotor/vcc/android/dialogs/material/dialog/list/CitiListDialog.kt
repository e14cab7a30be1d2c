/*
 * Builds a base dialog whose content area holds a vertical RecyclerView of list items.
 * setupContentView inflates the layout, creates the adapter and attaches the divider decoration.
 * The public item methods all go through that adapter, so they work only after setupContentView
 * has run.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.list

import android.content.Context
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.MessageCustomization
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.RootPadding
import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization
import com.zennotor.vcc.android.dialogs.material.builder.list.Item
import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme

class CitiListDialog(
    windowContext: Context,
    dialogTheme: DialogTheme?,
    titleCustomization: TitleCustomization?,
    messageCustomization: MessageCustomization?,
    autoDismiss: Boolean,
    isCancelable: Boolean,
    cancelOnTouchOutside: Boolean,
    showCloseButton: Boolean,
    imageInt: Int?,
    positiveButtonInfo: PositiveButton?,
    negativeButtonInfo: NegativeButton?,
    rootPadding: RootPadding? = RootPadding(),
    private val listItems: List<Item>
) : CitiBaseDialog(
    windowContext = windowContext,
    dialogTheme = dialogTheme,
    titleCustomization = titleCustomization,
    messageCustomization = messageCustomization,
    autoDismiss = autoDismiss,
    isCancelable = isCancelable,
    cancelOnTouchOutside = cancelOnTouchOutside,
    closeButtonVisibility = showCloseButton,
    imageInt = imageInt,
    positiveButtonInfo = positiveButtonInfo,
    negativeButtonInfo = negativeButtonInfo,
    rootPadding = rootPadding
) {
  private val recyclerView: RecyclerView by bindView(R.id.dialog_recycler_view)

  /**
   * This is set only in setupContentView; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var listAdapter: CitiDialogListAdapter

  fun updateListItem(item: Item) {
    listAdapter.updateListItem(item)
  }

  /**
   * Appends to the adapter's list and notifies the new last position, so with three items the new
   * one is inserted at index 3.
   */
  fun addListItem(item: Item) {
    listAdapter.items.add(item)
    listAdapter.notifyItemInserted(listAdapter.items.size - 1)
  }

  /**
   * Returns null when no item has this id; if several items share the id, the first match is
   * returned.
   */
  fun getListItemById(id: Int): Item? = listAdapter.items.firstOrNull { it.id == id }

  override fun setupContentTheme(dialogTheme: DialogTheme) { /*NOOP*/
  }

  override fun setupContentView(contentView: FrameLayout) {
    // The view with id dialog_recycler_view comes from this inflated layout, so the layout is
    // added before recyclerView is first used below.
    contentView.addView(layoutInflater.inflate(R.layout.citi_dialog_recycler_view, null, false))

    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    // The constructor list is copied, so later adds and updates change only the adapter's copy.
    // When dialogTheme is null, the default theme's list item theme is used.
    listAdapter = CitiDialogListAdapter(listItems.toMutableList(),
                                        dialogTheme?.listItemTheme ?: defaultTheme.listItemTheme,
                                        dismissListener)
    recyclerView.addItemDecoration(CitiListDialogDecorator(context))
    recyclerView.adapter = listAdapter
  }
}
