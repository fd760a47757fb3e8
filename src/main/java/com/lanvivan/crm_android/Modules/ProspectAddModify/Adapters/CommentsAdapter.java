/*
 * Binds a list of prospect comments into cards in a RecyclerView. While the loading flag is set,
 * each row shows a placeholder card; otherwise a row shows the author, an HTML-rendered body, a
 * source label and a date footer. A long press opens an edit/delete popup when the device is
 * online and the user either wrote the comment or holds the co01 permission. Edits and deletions
 * are confirmed in dialogs and then handed to the owning ProspectAddModifyComments fragment. That
 * fragment also receives a message when a comment's creator tag blocks changes.
 */
package com.lanvivan.crm_android.Modules.ProspectAddModify.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Prospects.CommentModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectAddModify.ProspectAddModifyFragments.ProspectAddModifyComments;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolderData> {

    /**
     * Used to inflate rows, read string resources, check connectivity, and build popups and
     * dialogs.
     */
    private Context context;
    /**
     * The caller's own list object, not a copy, so items the caller adds show up once the adapter
     * is notified. The row count and every bind read from it, even in loading mode.
     */
    public List<CommentModel> commentList;
    public List<CommentModel> loadingList = Arrays.asList(new CommentModel(),
            new CommentModel(), new CommentModel());
    /**
     * When true, every bound row shows the placeholder card instead of comment data, while the
     * number of rows still comes from commentList.
     */
    private boolean loading;
    /**
     * Supplies the button text colors in both dialogs, and its window root view is used to hide
     * the keyboard when the delete dialog closes.
     */
    private Activity caller;
    /**
     * Receives the updateComment, deleteComment and sendMessage calls, and supplies the view and
     * resources for the no-permission snackbar.
     */
    private ProspectAddModifyComments fragmentBrain;

    /**
     * Leaves every field unset, so the adapter needs the other constructor before it can count or
     * bind rows.
     */
    public CommentsAdapter() {

    }

    public CommentsAdapter(List<CommentModel> listCommentModel, Context context, boolean loading, Activity caller, ProspectAddModifyComments fragmentBrain) {
        this.context = context;
        this.commentList = listCommentModel;
        this.loading = loading;
        this.caller = caller;
        this.fragmentBrain = fragmentBrain;
    }

    /**
     * The caller must already have inserted the new items into commentList. For example, with 5
     * comments and 3 appended, updateList(5, 3) announces rows 5 to 7 as inserted, then requests a
     * change at index 8, which is getItemCount() after the append.
     */
    public void updateList(int positionStart, int range) {
        this.notifyItemRangeInserted(positionStart, range);
        this.notifyItemChanged(getItemCount());
    }

    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.card_comment, viewGroup, false);
        return new ViewHolderData(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderData viewHolderData, final int position) {
        // Placeholder mode swaps which of the two containers is visible and leaves the text views
        // untouched.
        if (loading) {
            if (viewHolderData != null && viewHolderData.cardContainer != null) {
                viewHolderData.loadingContainer.setVisibility(View.VISIBLE);
                viewHolderData.cardContainer.setVisibility(View.GONE);
            }
        } else {
            viewHolderData.cardContainer.setVisibility(View.VISIBLE);
            viewHolderData.loadingContainer.setVisibility(View.GONE);

            // The body is parsed as HTML in legacy mode, so markup stored in the description
            // renders as styled text rather than raw tags.
            viewHolderData.commentName.setText(commentList.get(position).getUsuario().getNombreCompleto());
            viewHolderData.commentBody.setText(HtmlCompat.fromHtml(commentList.get(position).getDescripcion(), HtmlCompat.FROM_HTML_MODE_LEGACY));

            // Only the creator tags WHAPPS and WHAPPS_CRM get a source label, each its own string
            // resource. Any other tag, or none, clears the label so a recycled view keeps no stale
            // text.
            if (commentList.get(position).getCreadoPorApp() != null) {
                if (commentList.get(position).getCreadoPorApp().equals("WHAPPS")) {
                    viewHolderData.commentSource.setText(context.getResources().getString(R.string.whatsappLabel));
                } else if (commentList.get(position).getCreadoPorApp().equals("WHAPPS_CRM")) {
                    viewHolderData.commentSource.setText(context.getResources().getString(R.string.whatsappLabel2));
                } else {
                    viewHolderData.commentSource.setText("");
                }
            } else {
                viewHolderData.commentSource.setText("");
            }

            // Stays empty if any date step throws, which selects the fallback further down.
            String result = "";
            try {
                Date createdDate = ModulesHelper.datetimeExtended.parse(commentList.get(position).getFechaCreacion());
                // The "Editado: " prefix appears only when the modification time is strictly later
                // than the creation time. For example, created 10:00 and modified 10:05 shows the
                // formatted modified date with the prefix, while equal times show the creation
                // date without it.
                if (commentList.get(position).getFechaModificacion() != null) {
                    Date modifiedDate = ModulesHelper.datetimeExtended.parse(commentList.get(position).getFechaModificacion());
                    if (createdDate.before(modifiedDate)) {
                        result = "Editado: " + ModulesHelper.displayDateCommentFooter.format(modifiedDate);
                    } else {
                        result = ModulesHelper.displayDateCommentFooter.format(createdDate);
                    }
                } else {
                    result = ModulesHelper.displayDateCommentFooter.format(createdDate);
                }
            } catch (Exception except) {
                except.printStackTrace();
            }

            // If no formatted footer was produced, the raw creation string from the model is shown
            // as it is.
            if (!result.trim().isEmpty()) {
                viewHolderData.commentDate.setText(result);
            } else {
                viewHolderData.commentDate.setText(commentList.get(position).getFechaCreacion());
            }
        }
        // The listener is attached on every bind, placeholder rows included, and captures the
        // position as it was at bind time.
        viewHolderData.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Offline, the long press does nothing visible but is still consumed.
                if (NetworkUtilities.isInternetAvaliable(context)) {
                    // The comment author's email is compared, trimmed and case-insensitive, with
                    // the stored user name. If the stored permissions are null, only that author
                    // check can grant access; otherwise containing co01 also grants it.
                    if (commentList.get(position).getUsuario().getEmail().trim().toLowerCase().equals(SharedPreferencesUtilities.getInstance().getUSER_NAME(context).trim().toLowerCase()) ||
                            (SharedPreferencesUtilities.getInstance().getPERMISOS(context) != null && SharedPreferencesUtilities.getInstance().getPERMISOS(context).contains("co01"))
                    ) {
                        // The popup is anchored to the author name view and aligned to its end
                        // edge.
                        PopupMenu popUpMenu = new PopupMenu(context, viewHolderData.commentName, Gravity.END);
                        popUpMenu.inflate(R.menu.menu_edit_delete);
                        popUpMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                switch (menuItem.getItemId()) {
                                    case R.id.edit:
                                        // Comments tagged WHAPPS or WHAPPS_CRM cannot be edited
                                        // here; the fragment is asked to show the wsNoEdit message
                                        // instead. A missing string resource is only logged.
                                        if (commentList.get(position).getCreadoPorApp() != null && (
                                                commentList.get(position).getCreadoPorApp().equals("WHAPPS") ||
                                                        commentList.get(position).getCreadoPorApp().equals("WHAPPS_CRM")
                                        )) {
                                            try {
                                                fragmentBrain.sendMessage(context.getResources().getString(R.string.wsNoEdit));
                                            } catch (Resources.NotFoundException rnf) {
                                                rnf.printStackTrace();
                                            }
                                        } else {
                                            // The edit dialog reuses a generic text-box layout, so
                                            // its head, body and button labels are set here.
                                            Dialog updateCommentDialog = new Dialog(context);
                                            updateCommentDialog.setContentView(R.layout.dialog_textbox_two_button);
                                            final Button btnAceptar = updateCommentDialog.findViewById(R.id.dialogAccept);
                                            final Button btnCancelar = updateCommentDialog.findViewById(R.id.dialogCancel);
                                            final TextInputEditText inputDialog = updateCommentDialog.findViewById(R.id.dialogTextBox);
                                            TextView dlHead = updateCommentDialog.findViewById(R.id.dialogHead);
                                            TextView dlBody = updateCommentDialog.findViewById(R.id.dialogBody);
                                            dlHead.setText(context.getResources().getString(R.string.updateCommentHeader));
                                            dlBody.setText("");
                                            btnAceptar.setText(context.getResources().getString(R.string.update));
                                            btnCancelar.setText(context.getResources().getString(R.string.cancel));
                                            btnAceptar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.crmHardBlue, null));
                                            btnCancelar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.redE, null));
                                            // When the description is non-blank, the box is
                                            // prefilled with its plain-text rendering and the
                                            // cursor is placed at the end of that text.
                                            if (commentList.get(position).getDescripcion() != null && !commentList.get(position).getDescripcion().trim().isEmpty()) {
                                                inputDialog.setText(HtmlCompat.fromHtml(commentList.get(position).getDescripcion(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                                inputDialog.setSelection(HtmlCompat.fromHtml(commentList.get(position).getDescripcion(), HtmlCompat.FROM_HTML_MODE_LEGACY).length());
                                            }

                                            // A transparent window background lets the layout's
                                            // own shape show instead of the default dialog frame.
                                            updateCommentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            updateCommentDialog.show();
                                            updateCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                }
                                            });
                                            // Both buttons are disabled while the input is checked
                                            // and re-enabled in every branch. Only a connected
                                            // device with trimmed non-empty text shorter than 254
                                            // characters calls updateComment and closes the
                                            // dialog; 253 characters pass, while 254 leave the
                                            // dialog open with no message. The untrimmed text is
                                            // what gets sent.
                                            btnAceptar.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    btnAceptar.setClickable(false);
                                                    btnCancelar.setClickable(false);
                                                    if (NetworkUtilities.isInternetAvaliable(context)) {
                                                        if (!inputDialog.getText().toString().trim().isEmpty()) {
                                                            if (inputDialog.getText().toString().length() < 254) {
                                                                btnAceptar.setClickable(true);
                                                                btnCancelar.setClickable(true);
                                                                fragmentBrain.updateComment(commentList.get(position).getComentarioProspectoID(), inputDialog.getText().toString());
                                                                updateCommentDialog.dismiss();
                                                            } else {
                                                                btnAceptar.setClickable(true);
                                                                btnCancelar.setClickable(true);
                                                            }
                                                        } else {
                                                            btnAceptar.setClickable(true);
                                                            btnCancelar.setClickable(true);
                                                        }
                                                    } else {
                                                        btnAceptar.setClickable(true);
                                                        btnCancelar.setClickable(true);
                                                    }
                                                }
                                            });
                                            // Cancel only closes the dialog, and the comment is
                                            // left unchanged.
                                            btnCancelar.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    updateCommentDialog.dismiss();
                                                }
                                            });
                                        }
                                        break;

                                    case R.id.delete:
                                        // Deletion uses the same creator-tag restriction and the
                                        // same message as editing.
                                        if (commentList.get(position).getCreadoPorApp() != null && (
                                                commentList.get(position).getCreadoPorApp().equals("WHAPPS") ||
                                                        commentList.get(position).getCreadoPorApp().equals("WHAPPS_CRM")
                                        )) {
                                            try {
                                                fragmentBrain.sendMessage(context.getResources().getString(R.string.wsNoEdit));
                                            } catch (Resources.NotFoundException rnf) {
                                                rnf.printStackTrace();
                                            }
                                        } else {
                                            // The delete confirmation uses a two-button layout
                                            // with no text box, and the delete button is colored
                                            // red.
                                            Dialog deleteCommentDialog = new Dialog(context);
                                            deleteCommentDialog.setContentView(R.layout.dialog_two_button);
                                            final Button btnAceptar = deleteCommentDialog.findViewById(R.id.dialogAccept);
                                            final Button btnCancelar = deleteCommentDialog.findViewById(R.id.dialogCancel);
                                            TextView dlHead = deleteCommentDialog.findViewById(R.id.dialogHead);
                                            TextView dlBody = deleteCommentDialog.findViewById(R.id.dialogBody);
                                            dlHead.setText(context.getResources().getString(R.string.deleteCommentHeader));
                                            dlBody.setText("");
                                            btnAceptar.setText(context.getResources().getString(R.string.deleteLabel));
                                            btnCancelar.setText(context.getResources().getString(R.string.cancel));
                                            btnAceptar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.redE, null));
                                            btnCancelar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.crmSoftBlue, null));
                                            deleteCommentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            deleteCommentDialog.show();
                                            // Closing the dialog by any path hides the soft
                                            // keyboard using the caller's window root view.
                                            deleteCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                    UiUtilities.closeSoftInputFromFragment(context, caller.getWindow().getDecorView().getRootView());
                                                }
                                            });
                                            // With a connection, deleteComment receives the
                                            // comment's ID and the dialog closes; without one, the
                                            // buttons are re-enabled and the dialog stays open.
                                            btnAceptar.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    btnAceptar.setClickable(false);
                                                    btnCancelar.setClickable(false);
                                                    if (NetworkUtilities.isInternetAvaliable(context)) {
                                                        btnAceptar.setClickable(true);
                                                        btnCancelar.setClickable(true);
                                                        fragmentBrain.deleteComment(commentList.get(position).getComentarioProspectoID());
                                                        deleteCommentDialog.dismiss();
                                                    } else {
                                                        btnAceptar.setClickable(true);
                                                        btnCancelar.setClickable(true);
                                                    }
                                                }
                                            });
                                            btnCancelar.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    deleteCommentDialog.dismiss();
                                                }
                                            });
                                        }
                                        break;
                                }
                                // Returning false leaves menu-item handling unconsumed; the work
                                // above has already been started either way.
                                return false;
                            }
                        });
                        popUpMenu.show();
                    } else {
                        // Users who are neither the author nor holders of co01 get a snackbar,
                        // shown on the fragment's view, explaining they lack permission.
                        ModulesHelper.snacktoast(
                                context,
                                fragmentBrain.getView(),
                                fragmentBrain.getResources().getString(R.string.commentNoPermisson3),
                                R.color.crmSoftBlue
                        );
                    }
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Caches one row's views, including both the real card and the placeholder card, so binding
     * only toggles their visibility and fills text.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {

        TextView commentName;
        TextView commentBody;
        TextView commentDate;
        TextView commentSource;
        CardView cardContainer;
        CardView loadingContainer;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);
            commentName = itemView.findViewById(R.id.commentName);
            commentBody = itemView.findViewById(R.id.commentBody);
            commentDate = itemView.findViewById(R.id.commentDate);
            commentSource = itemView.findViewById(R.id.commentSource);
            cardContainer = itemView.findViewById(R.id.commentCardContainer);
            loadingContainer = itemView.findViewById(R.id.loadingContainer);
        }
    }
}
