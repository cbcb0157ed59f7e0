/*
 * Builds an AlertDialog from the names of a list of ModelList items. On a tap it passes the tapped
 * item and its index to the current DialogSelectModel, then dismisses the dialog. The click
 * handler keeps the list it was given, so that list must keep its order and size until the dialog
 * closes, or the index will point at a different item.
 */
package com.obrinex.swissjust.util.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.obrinex.swissjust.model.ModelList;

import java.util.List;

/**
 * A dialog that lists the names of some ModelList items and reports the one picked. The listener
 * may be set after showDialog: it is read when an item is picked.
 */
public class DialogListOption {

    private final Activity activity;
    /**
     * Null until setDialogSelectModel is called; it may be replaced while a dialog is open, and
     * the newest listener is the one told.
     */
    private DialogSelectModel dialogSelectModel;

    public DialogListOption(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(String title, final List<ModelList> items) {
        // One name per item, in list order, so a tap's position indexes straight into items; an
        // empty list gives a dialog with a title and no rows.
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {
                        // With no listener set, a tap only closes the dialog.
                        if (dialogSelectModel != null) {
                            dialogSelectModel.onModelSelected(items.get(position), position);
                        }
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    public void setDialogSelectModel(DialogSelectModel dialogSelectModel) {
        this.dialogSelectModel = dialogSelectModel;
    }

    public interface DialogSelectModel {
        void onModelSelected(ModelList model, int position);
    }
}
