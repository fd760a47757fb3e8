/*
 * Binds a list of appointment records to cards in a RecyclerView and always adds one extra footer
 * row after the records. onBindViewHolder chooses among three looks: loading placeholders, a data
 * card styled by status, or a footer that either offers to load the next page or is hidden. When a
 * Calendario caller is supplied, the cards get listeners. Those listeners can open a
 * delete-confirmation dialog that calls back into the caller, or open the appointment editor for a
 * result. The "see more" footer raises the caller's page number and asks it to fetch more records,
 * and the caller is then expected to call updateList.
 */
package com.lanvivan.crm_android.Modules.TabHub.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.AppointmentModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify.AppointmentAddModifier;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Calendario;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Rows 0 to size-1 map to appointmentList entries and row size is the footer, so a list of 4
 * records shows 5 rows.
 */
public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.ViewHolderData> {

    /**
     * Replaced, not copied, by the full constructor, so the caller and the adapter share the same
     * list instance.
     */
    public List<AppointmentModel> appointmentList = new ArrayList<>();
    private Context context;
    /**
     * While true, every row except the footer shows the loading container instead of data,
     * although the row count still follows appointmentList.
     */
    public boolean loading;
    public List<AppointmentModel> loadingList = Arrays.asList(new AppointmentModel(), new AppointmentModel(), new AppointmentModel());
    /**
     * Fragment that owns the list; it supplies resources, deleteAppointment, the paging fields and
     * the host activity. When it is null no click listeners are attached.
     */
    private Calendario caller;
    /**
     * Decides whether the footer row shows a "see more" control or is hidden.
     */
    private boolean paginable = false;

    /**
     * Caches every view that either card layout might hold. The same holder class serves both view
     * types, and each branch of onBindViewHolder touches only the views its layout uses.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {

        TextView appointmenName, appointmentShortDate, appointmentExtra, appointmentStatus, appointmentShortDay, appointmentProspect, seeMore;
        ImageView signalBall, options;
        CardView cardContainer, loadingContainer, hourcontainer;
        ProgressBar progress;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);

            appointmenName = itemView.findViewById(R.id.activityName);
            appointmentProspect = itemView.findViewById(R.id.activityProspect);
            appointmentExtra = itemView.findViewById(R.id.activityExtraInfo);
            cardContainer = itemView.findViewById(R.id.activityCardContainer);
            loadingContainer = itemView.findViewById(R.id.loadingActivityContainer);
            appointmentShortDate = itemView.findViewById(R.id.activityHour);
            appointmentShortDay = itemView.findViewById(R.id.activityDay);
            appointmentStatus = itemView.findViewById(R.id.activityStatus);
            signalBall = itemView.findViewById(R.id.appointmentSignalBall);
            options = itemView.findViewById(R.id.appointmentOptions);
            seeMore = itemView.findViewById(R.id.seeMore);
            progress = itemView.findViewById(R.id.progressCircleProspect);
            hourcontainer = itemView.findViewById(R.id.activityImage);

        }
    }

    /**
     * Leaves context and caller unset, so the no-listener path applies.
     */
    public AppointmentAdapter() {
    }

    /**
     * The loading flag only chooses the initial look; the caller can change the public loading
     * field later and rebind.
     */
    public AppointmentAdapter(List<AppointmentModel> list, Context context, boolean loading, Calendario caller, boolean paginable) {
        this.context = context;
        this.appointmentList = list;
        this.loading = loading;
        this.caller = caller;
        this.paginable = paginable;
    }

    /**
     * Called after the caller appends a page of records. The final notifyDataSetChanged rebinds
     * every row, which also puts the footer back to its "see more" state after it showed progress.
     */
    public void updateList(int minposition, int itemCount) {
        notifyItemRangeInserted(minposition, itemCount);
        notifyItemChanged(getItemCount());
        notifyDataSetChanged();
    }

    /**
     * The view type is itself a layout resource id, as returned by getItemViewType, so it can be
     * inflated directly; any type other than the card layout gets the footer layout.
     */
    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        if (viewType == R.layout.card_activity) {
            view = LayoutInflater.from(context).inflate(R.layout.card_activity, parent, false);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.card_last_item, parent, false);
        }

        return new AppointmentAdapter.ViewHolderData(view);
    }

    /**
     * Only the position one past the last record is the footer. With 3 records, positions 0 to 2
     * get card_activity and position 3 gets card_last_item.
     */
    @Override
    public int getItemViewType(int position) {
        return position == appointmentList.size() ? R.layout.card_last_item : R.layout.card_activity;
    }

    /**
     * Binding runs again each time a recycled holder is reused, so every branch sets visibility
     * and listeners explicitly instead of relying on earlier state.
     */
    @Override
    public void onBindViewHolder(@NonNull AppointmentAdapter.ViewHolderData holder, final int position) {

        // The footer is excluded so that the paging control still binds normally while
        // placeholders are shown.
        if (loading && position != appointmentList.size()) {

            holder.cardContainer.setVisibility(View.GONE);
            holder.loadingContainer.setVisibility(View.VISIBLE);

        } else {

            // Data branch: position is a valid index into appointmentList here because
            // getItemCount adds just the one footer row.
            if (position != appointmentList.size()) {

                /**
                 * Setear datos de la card normal
                 */

                holder.cardContainer.setVisibility(View.VISIBLE);
                holder.loadingContainer.setVisibility(View.GONE);

                Date dateValue = null;

                // A null or blank date goes straight to the undetermined label, without trying to
                // parse it.
                if (appointmentList.get(position).getFecha() != null && !appointmentList.get(position).getFecha().trim().isEmpty()) {

                    try {
                        // If parsing fails, the exception is only printed and dateValue stays
                        // null, so both date fields below become empty strings rather than the
                        // undetermined label.
                        dateValue = ModulesHelper.datetimeExtendedAlterLily.parse(appointmentList.get(position).getFecha());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The same parsed Date feeds two views: the hour/minute text and a day label
                    // that ModulesHelper builds from the context.
                    holder.appointmentShortDate.setText(dateValue != null ? ModulesHelper.displayDateHourMin.format(dateValue) : "");
                    holder.appointmentShortDay.setText(dateValue != null ? ModulesHelper.dateToUserDate(context, dateValue) : "");

                } else {

                    // Both the hour and day fields get the same resource label when no date is
                    // stored.
                    holder.appointmentShortDate.setText(R.string.undeterminedLabel);
                    holder.appointmentShortDay.setText(R.string.undeterminedLabel);

                }

                // Holders are recycled, so every row first gets full opacity, white tints, an
                // untinted signal ball and the options icon back, in case the holder was last used
                // for a done or cancelled row. Statuses 0-2 then set their own look.
                holder.signalBall.setImageTintList(null);
                holder.hourcontainer.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.white, null));
                holder.appointmentProspect.setAlpha(1.0f);
                holder.appointmenName.setAlpha(1.0f);
                holder.appointmentShortDate.setAlpha(1.0f);
                holder.appointmentExtra.setAlpha(1.0f);
                holder.signalBall.setAlpha(1.0f);
                holder.appointmentShortDay.setAlpha(1.0f);
                holder.appointmentStatus.setAlpha(1.0f);
                holder.options.setVisibility(View.VISIBLE);
                holder.cardContainer.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.white, null));
                // Status codes 1 and 2 dim the whole card to half opacity, grey the backgrounds
                // and hide the options icon. Status 0 only tints the ball, status 3 only sets
                // text, and any other value shows "-".
                switch (appointmentList.get(position).getStatus()) {
                    // Pending appointments keep full opacity; status 0 is also the only value the
                    // click handlers below act on.
                    case 0: {

                        holder.appointmentStatus.setText(R.string.appointmentStatus0);
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.prospectAlterGold, null));
                        break;
                    }

                    // Done appointments are dimmed to 0.5 alpha and lose the options icon, so no
                    // delete menu can be reached from it.
                    case 1: {

                        holder.appointmentStatus.setText(R.string.appointmentStatus1);
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.appointmentDone, null));

                        holder.hourcontainer.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.crmSoftestGray, null));
                        holder.appointmentProspect.setAlpha(0.5f);
                        holder.appointmenName.setAlpha(0.5f);
                        holder.appointmentShortDate.setAlpha(0.5f);
                        holder.appointmentExtra.setAlpha(0.5f);
                        holder.signalBall.setAlpha(0.5f);
                        holder.appointmentShortDay.setAlpha(0.5f);
                        holder.appointmentStatus.setAlpha(0.5f);
                        holder.options.setVisibility(View.GONE);
                        holder.cardContainer.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.crmBgGray, null));

                        break;
                    }

                    // Cancelled appointments get the same dimmed look as done ones; only the
                    // status text and ball tint differ.
                    case 2: {

                        holder.appointmentStatus.setText(R.string.appointmentStatus2);
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.appointmentCanceled, null));

                        holder.hourcontainer.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.crmSoftestGray, null));
                        holder.appointmentProspect.setAlpha(0.5f);
                        holder.appointmenName.setAlpha(0.5f);
                        holder.appointmentShortDate.setAlpha(0.5f);
                        holder.appointmentExtra.setAlpha(0.5f);
                        holder.signalBall.setAlpha(0.5f);
                        holder.appointmentShortDay.setAlpha(0.5f);
                        holder.appointmentStatus.setAlpha(0.5f);
                        holder.options.setVisibility(View.GONE);
                        holder.cardContainer.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.crmBgGray, null));

                        break;
                    }

                    // Status 3 keeps the reset defaults and changes only the text, so the signal
                    // ball stays untinted.
                    case 3: {

                        holder.appointmentStatus.setText(R.string.appointmentStatus3);
                        break;
                    }

                    default:
                        holder.appointmentStatus.setText("-");
                        break;

                }

                // Unlike the prospect fields below, getTarea() and its name are used without a
                // null check.
                holder.appointmenName.setText(appointmentList.get(position).getTarea().getNombre());

                // Built piece by piece from treatment, first name and surnames, each skipped when
                // null or blank. For example "Sr." + "Ana" + "Ruiz" gives "Sr. Ana Ruiz".
                String prospectFinalStringName = "";

                //Tratamiento
                if (appointmentList.get(position).getProspecto().getTratamiento() != null && !appointmentList.get(position).getProspecto().getTratamiento().trim().isEmpty()) {

                    // The treatment always carries a trailing space. If it is the only non-blank
                    // piece, the result is "Sr. " with that space.
                    prospectFinalStringName += appointmentList.get(position).getProspecto().getTratamiento() + " ";

                }

                //Nombre
                if (appointmentList.get(position).getProspecto().getNombre() != null && !appointmentList.get(position).getProspecto().getNombre().trim().isEmpty()) {

                    // The first name is appended with no leading space, because the treatment part
                    // already ends with one.
                    prospectFinalStringName += appointmentList.get(position).getProspecto().getNombre();

                }

                //Apellidos
                if (appointmentList.get(position).getProspecto().getApellidos() != null && !appointmentList.get(position).getProspecto().getApellidos().trim().isEmpty()) {

                    //Si el nombre no es igual a los apellidos
                    if (appointmentList.get(position).getProspecto().getNombre() == null || appointmentList.get(position).getProspecto().getNombre().trim().isEmpty()) {

                        // Without a first name the surnames are added with no leading space. For
                        // example, treatment "Sr." and surnames "Ruiz" give "Sr. Ruiz".
                        prospectFinalStringName += appointmentList.get(position).getProspecto().getApellidos();

                    } else if (!appointmentList.get(position).getProspecto().getNombre().equals(appointmentList.get(position).getProspecto().getApellidos())) {

                        // When the first name and the surnames are the exact same string, the
                        // surnames are dropped to avoid "Ana Ana"; any difference, even in case,
                        // appends them after a space.
                        prospectFinalStringName += " " + appointmentList.get(position).getProspecto().getApellidos();

                    }

                }

                holder.appointmentProspect.setText(prospectFinalStringName);

                //Extra
                if (appointmentList.get(position).getProspectoHasEjecutivo() != null && appointmentList.get(position).getProspectoHasEjecutivo().getUsuario() != null && appointmentList.get(position).getProspectoHasEjecutivo().getUsuario().getNombreCompleto() != null) {

                    // Shows the executive's full name only when the link, the user and the name
                    // are all non-null; otherwise it shows "-".
                    holder.appointmentExtra.setText(appointmentList.get(position).getProspectoHasEjecutivo().getUsuario().getNombreCompleto());

                } else {

                    holder.appointmentExtra.setText("-");

                }

                // All three click listeners need the caller for resources, deletion and starting
                // the editor, so cards bound without one are not interactive.
                if (caller != null) {

                    // The menu appears only for status 0 and only while a connection is reported.
                    // In every other case the tap does nothing, with no message.
                    holder.options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View parent) {

                            if (appointmentList.get(position).getStatus() == 0) {

                                if (NetworkUtilities.isInternetAvaliable(context)) {

                                    // Anchored to the hour container rather than the tapped icon,
                                    // so both entry points open the menu in the same place.
                                    PopupMenu popupMenu = new PopupMenu(context, holder.hourcontainer, Gravity.START);
                                    popupMenu.inflate(R.menu.menu_delete);
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {

                                            switch (item.getItemId()) {
                                                // The only item handled is delete; any other item id
                                                // still returns true and is treated as consumed.
                                                case R.id.delete: {

                                                    /**
                                                     * Mostrar dialogo de confirmar
                                                     */

                                                    Dialog dialog = new Dialog(context);
                                                    // Reuses a generic two-button dialog layout and
                                                    // fills in its head, body and button labels for
                                                    // deletion.
                                                    dialog.setContentView(R.layout.dialog_two_button);
                                                    Button btnAceptar = dialog.findViewById(R.id.dialogAccept);
                                                    Button btnCancelar = dialog.findViewById(R.id.dialogCancel);
                                                    TextInputEditText text = dialog.findViewById(R.id.dialogTextBox);
                                                    TextView headView = dialog.findViewById(R.id.dialogHead);
                                                    TextView bodyView = dialog.findViewById(R.id.dialogBody);

                                                    headView.setText(context.getResources().getString(R.string.deleteAppointment));
                                                    bodyView.setText(context.getResources().getString(R.string.deleteAppointmentDisclaimer));
                                                    btnAceptar.setText(context.getResources().getString(R.string.deleteLabel));
                                                    btnCancelar.setText(context.getResources().getString(R.string.cancel));
                                                    btnAceptar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.redE, null));
                                                    btnCancelar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.crmSoftBlue, null));

                                                    // A transparent window background lets the layout's
                                                    // own card shape show instead of the default dialog
                                                    // frame.
                                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialog.show();
                                                    // Whichever way the dialog closes, the soft keyboard
                                                    // is hidden through the caller fragment's view.
                                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            UiUtilities.closeSoftInputFromFragment(context, caller.getView());
                                                        }
                                                    });

                                                    btnAceptar.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View btnAceptar) {

                                                            // Both buttons are locked during the connection
                                                            // check and unlocked again in either outcome.
                                                            btnAceptar.setClickable(false);
                                                            btnCancelar.setClickable(false);

                                                            // Connectivity is checked again, because it may have
                                                            // dropped while the dialog was open. When offline
                                                            // the dialog stays open and the buttons are
                                                            // re-enabled so the user can retry or cancel.
                                                            if (NetworkUtilities.isInternetAvaliable(context)) {

                                                                btnAceptar.setClickable(true);
                                                                btnCancelar.setClickable(true);

                                                                // Deletion is handed to the caller by appointment
                                                                // id; the adapter does not remove the row itself.
                                                                caller.deleteAppointment(appointmentList.get(position).getCitaID());

                                                                try {

                                                                    // Refreshes the prospect-detail host when the
                                                                    // context is that activity. For any other host the
                                                                    // cast throws ClassCastException, which the catch
                                                                    // below prints and ignores, so the dialog still
                                                                    // closes.
                                                                    if ((ProspectDetailAlter) context != null) {

                                                                        ((ProspectDetailAlter) context).getProspectAlterDataMk2();

                                                                    }

                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                                // Dismissing here also triggers the dismiss
                                                                // listener, which hides the keyboard.
                                                                dialog.dismiss();

                                                            } else {

                                                                btnAceptar.setClickable(true);
                                                                btnCancelar.setClickable(true);

                                                            }

                                                        }
                                                    });

                                                    // Cancel only dismisses; nothing is sent to the
                                                    // caller.
                                                    btnCancelar.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View btnCancelar) {

                                                            dialog.dismiss();

                                                        }
                                                    });

                                                    break;

                                                }

                                            }

                                            return true;
                                        }
                                    });

                                    popupMenu.show();

                                }

                            }

                        }
                    });

                    // Tapping the hour container opens the same status-0, online-only delete menu
                    // and confirmation flow as the options icon.
                    holder.hourcontainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View parent) {

                            if (appointmentList.get(position).getStatus() == 0) {

                                if (NetworkUtilities.isInternetAvaliable(context)) {

                                    PopupMenu popupMenu = new PopupMenu(context, holder.hourcontainer, Gravity.START);
                                    popupMenu.inflate(R.menu.menu_delete);
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {

                                            switch (item.getItemId()) {
                                                case R.id.delete: {

                                                    /**
                                                     * Mostrar dialogo de confirmar
                                                     */

                                                    Dialog dialog = new Dialog(context);
                                                    dialog.setContentView(R.layout.dialog_two_button);
                                                    Button btnAceptar = dialog.findViewById(R.id.dialogAccept);
                                                    Button btnCancelar = dialog.findViewById(R.id.dialogCancel);
                                                    TextInputEditText text = dialog.findViewById(R.id.dialogTextBox);
                                                    TextView headView = dialog.findViewById(R.id.dialogHead);
                                                    TextView bodyView = dialog.findViewById(R.id.dialogBody);

                                                    headView.setText(context.getResources().getString(R.string.deleteAppointment));
                                                    bodyView.setText(context.getResources().getString(R.string.deleteAppointmentDisclaimer));
                                                    btnAceptar.setText(context.getResources().getString(R.string.deleteLabel));
                                                    btnCancelar.setText(context.getResources().getString(R.string.cancel));
                                                    btnAceptar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.redE, null));
                                                    btnCancelar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.crmSoftBlue, null));

                                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialog.show();
                                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            UiUtilities.closeSoftInputFromFragment(context, caller.getView());
                                                        }
                                                    });

                                                    btnAceptar.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View btnAceptar) {

                                                            btnAceptar.setClickable(false);
                                                            btnCancelar.setClickable(false);

                                                            if (NetworkUtilities.isInternetAvaliable(context)) {

                                                                btnAceptar.setClickable(true);
                                                                btnCancelar.setClickable(true);

                                                                caller.deleteAppointment(appointmentList.get(position).getCitaID());

                                                                try {

                                                                    if ((ProspectDetailAlter) context != null) {

                                                                        ((ProspectDetailAlter) context).getProspectAlterDataMk2();

                                                                    }

                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                                dialog.dismiss();

                                                            } else {

                                                                btnAceptar.setClickable(true);
                                                                btnCancelar.setClickable(true);

                                                            }

                                                        }
                                                    });

                                                    btnCancelar.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View btnCancelar) {

                                                            dialog.dismiss();

                                                        }
                                                    });

                                                    break;

                                                }

                                            }

                                            return true;
                                        }
                                    });

                                    popupMenu.show();

                                }

                            }

                        }
                    });

                    // Tapping anywhere else on the card opens the add/modify screen for this
                    // appointment, whatever its status.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(caller.getActivity(), AppointmentAddModifier.class);

                            if (caller != null && caller.getActivity() != null) {

                                // The launching activity's class name is passed along so the
                                // editor can tell which screen opened it.
                                intent.putExtra("originalCaller", caller.getActivity().getClass().getName());

                            }

                            // The appointment model is passed whole under "cita", and the prospect
                            // under "prospect" only when the caller is scoped to one prospect.
                            intent.putExtra("cita", appointmentList.get(position));
                            if (caller.prospectModel != null) {

                                intent.putExtra("prospect", caller.prospectModel);

                            }

                            // Started from the activity, not the fragment, with request code 991,
                            // so the result arrives in the activity's onActivityResult.
                            caller.getActivity().startActivityForResult(intent, 991);

                        }
                    });

                }

            } else {

                /**
                 * Decidir si es paginable para mostrar el card correspondiente
                 */

                /**
                 * Es paginable?
                 */

                if (paginable) {

                    // The footer is reset to its idle state on every bind: spinner hidden, link
                    // shown. Disabling the root leaves taps to the link only.
                    holder.progress.setVisibility(View.INVISIBLE);
                    holder.seeMore.setVisibility(View.VISIBLE);
                    // Setting the click listener below also makes the link clickable again,
                    // undoing the setClickable(false) from an earlier tap.
                    holder.itemView.setEnabled(false);

                    holder.seeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Locking and hiding the link while a page loads prevents a second tap
                            // from requesting the same page twice.
                            holder.seeMore.setClickable(false);
                            holder.seeMore.setVisibility(View.GONE);
                            holder.progress.setVisibility(View.VISIBLE);

                            // The page counter lives in the caller and moves forward before the
                            // request. For example, page 1 becomes 2 and page 2 is fetched.
                            caller.pagenumber += 1;

                            // A prospect id of null requests all prospects, and a filterStatus of
                            // -1 is sent as null, meaning no status filter; page and size come
                            // from the caller's fields.
                            caller.getAllActivities(caller.pagenumber, caller.pagesize, caller.prospectModel != null ? caller.prospectModel.getProspectoID() : null, caller.filterStatus != -1 ? Integer.valueOf(caller.filterStatus) : null);

                        }
                    });

                } else {

                    // When not paginable, the footer is still counted by getItemCount but hidden
                    // with GONE.
                    holder.itemView.setVisibility(View.GONE);

                }

            }

        }

    }

    /**
     * The extra 1 is the footer row, so an empty list still yields one row.
     */
    @Override
    public int getItemCount() {

        return appointmentList.size() + 1;

    }
}
