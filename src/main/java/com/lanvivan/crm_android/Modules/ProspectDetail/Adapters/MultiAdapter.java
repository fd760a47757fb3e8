/*
 * Binds one RecyclerView to a prospect's products, contacts or executives, using whichever list
 * was passed non-null first in that order, with the same generic card for every row. When not
 * loading, row 0 becomes an add or assign tile that pushes a fragment into the host's
 * prospectDetailDeepBackground container. Each later row shows initials plus a name and opens a
 * bottom-sheet action menu. Menu actions call back into the host ProspectDetailAlter to delete or
 * promote an entry, or start WhatsApp, the dialer or a mail app and then hand a filled
 * ActivityRequest to ModulesHelper.automaticEnventDialer. The host's prospectModel, prospectName
 * and countries are read only when a row is tapped.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Activities.ActivityRequest;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterContact;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterExecutive;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.ProspectAlterProduct;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.AssignExecutives;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.AssignProducts;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.ContactAddModify.ContactAddModify;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Exactly one of the three lists is expected to be non-null. If more than one is, products win
 * over contacts and contacts over executives. onBindViewHolder and getItemCount use the same
 * order, so row count and row content stay in step. Index 0 of the chosen list is never read for
 * display, because that row is replaced by the add tile, so a list's real entries must start at
 * index 1 to be shown.
 */
public class MultiAdapter extends RecyclerView.Adapter<MultiAdapter.ViewHolderData> {

    /**
     * Host activity. It is used as the Android Context for inflating rows, building dialogs and
     * starting intents. It is also the source of prospectModel, prospectName, countries, the
     * support FragmentManager and the delete and grant callbacks. Only the five-argument
     * constructor sets it.
     */
    private ProspectDetailAlter context;
    /**
     * Data for product mode. It is read by index at bind and click time, and copied into an
     * ArrayList when the assign-products fragment opens.
     */
    private List<ProspectAlterProduct> productoList;
    /**
     * Data for contact mode; each entry supplies names, phone numbers with calling-code ids,
     * email, quotation count and the contact id used by its menu.
     */
    private List<ProspectAlterContact> contactoList;
    /**
     * Data for executive mode; each entry supplies names, a principal flag and the user id passed
     * to grantPrincipal and deleteExecutive.
     */
    private List<ProspectAlterExecutive> executiveList;
    /**
     * Three freshly constructed products held in a list from Arrays.asList, which is fixed-size:
     * set works on it, while add or remove throws UnsupportedOperationException.
     */
    public List<ProspectAlterProduct> loadingList;
    /**
     * Built fresh by each WhatsApp, call or mail action just before it is handed to
     * ModulesHelper.automaticEnventDialer. All rows share this one field, so it holds only the
     * most recent request.
     */
    private ActivityRequest activityToSend;
    /**
     * When true, every bound row shows only the loading card and no list data is read, although
     * getItemCount still counts the real list.
     */
    private boolean loading;

    /**
     * Leaves context and all three lists null, so onBindViewHolder reads no list data and
     * getItemCount reaches its final case.
     */
    public MultiAdapter()
    {
        loadingList = Arrays.asList(new ProspectAlterProduct(), new ProspectAlterProduct(), new ProspectAlterProduct());
        loading = false;
    }

    /**
     * Keeps the lists as given, without copying, so later changes to them appear on the next bind.
     * The adapter must be notified after such changes, because click listeners keep the index they
     * were bound with.
     */
    public MultiAdapter(ProspectDetailAlter context,
                        List<ProspectAlterProduct> productoList,
                        List<ProspectAlterContact> contactoList,
                        List<ProspectAlterExecutive> executiveList,
                        boolean loading)
    {
        this.loadingList = Arrays.asList(new ProspectAlterProduct(), new ProspectAlterProduct(), new ProspectAlterProduct());
        this.loading = false;
        this.context = context;
        this.productoList = productoList;
        this.contactoList = contactoList;
        this.executiveList = executiveList;
        this.loading = loading;
    }

    @NonNull
    @Override
    public MultiAdapter.ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row, whatever the mode or loading state, uses card_prospect_alter_generic. Passing
        // parent with attachToRoot false gives the row correct layout params while leaving
        // attachment to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_prospect_alter_generic,parent,false);
        return  new MultiAdapter.ViewHolderData(itemView);
    }

    /**
     * Chooses the mode from the first non-null list, then sets text, visibility, tint and click
     * listener again on a holder that may have been bound to another row before. Each listener
     * captures position at bind time, which is why the lint warning is suppressed. A listener
     * therefore acts on whatever entry sits at that index when it fires.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MultiAdapter.ViewHolderData holder, @SuppressLint("RecyclerView") int position) {

        // Loading hides the data card and shows the placeholder without touching texts, tints or
        // the click listener of the holder.
        if(loading) {
            holder.loadingContainer.setVisibility(View.VISIBLE);
            holder.cardContainer.setVisibility(View.GONE);
        }else
        {
            // Both containers are set explicitly, because a holder last bound while loading would
            // otherwise keep its data card hidden.
            holder.loadingContainer.setVisibility(View.GONE);
            holder.cardContainer.setVisibility(View.VISIBLE);

            // Product mode takes precedence whenever productoList is set, even if another list is
            // also non-null.
            if(productoList != null)
            {
                // Row 0 ignores productoList.get(0) and becomes the add-product tile. The initials
                // button is made INVISIBLE rather than GONE, which keeps its space in the layout,
                // and the plus image appears.
                if(position == 0) {
                    holder.icon.setVisibility(View.INVISIBLE);
                    holder.name.setText("Añadir Producto");
                    holder.plus.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //AÑADIR PRODUCTO O SERVICIO AL PROSPECTO
                            Fragment assignFragment = new AssignProducts();
                            Bundle args = new Bundle();
                            // Bundle.putParcelableArrayList needs an ArrayList, so the current
                            // products, including the entry at index 0, are copied into one. The
                            // fragment gets that copy plus the host's prospectModel.
                            args.putParcelableArrayList("productsAlter", new ArrayList<ProspectAlterProduct>(productoList));
                            args.putParcelable("prospect", context.prospectModel);

                            assignFragment.setArguments(args);
                            // Using add rather than replace keeps the detail screen underneath.
                            // addToBackStack under the same tag lets the back button pop the
                            // fragment. The transaction is scheduled by commit rather than run
                            // immediately.
                            FragmentManager fragmentManager = context.getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.add(R.id.prospectDetailDeepBackground, assignFragment, "productAdd");
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentTransaction.addToBackStack("productAdd");
                            fragmentTransaction.commit();

                        }
                    });
                }else {
                    // Data rows undo the add-tile state a recycled holder may carry: the icon goes
                    // back to VISIBLE, the plus is hidden, and the icon gets the product-mode
                    // tint.
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.name.setVisibility(View.VISIBLE);
                    holder.plus.setVisibility(View.GONE);
                    holder.icon.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.kannaDarkPink,null));

                    // Icon, name and listener are cleared first, so a product with a blank name
                    // shows an empty, non-clickable card instead of whatever the holder showed
                    // before.
                    String header = "";
                    String[] elements;
                    holder.icon.setText(header);
                    holder.name.setText(header);
                    holder.itemView.setOnClickListener(null);

                    // Only a name containing some non-space character produces initials, a label
                    // and a menu. Null, empty or all-space names leave the cleared card.
                    if(productoList.get(position).getNombre() != null && !productoList.get(position).getNombre().trim().isEmpty()) {
                        // Splitting on single spaces gives at most three initials: 'Plan Anual
                        // Premium Plus' yields PAP and 'Cloud Storage' yields CS. Only the first
                        // three pieces are examined, empty ones included. So 'A  B' (two spaces)
                        // splits into A, empty, B and gives AB, and ' Cloud' gives an empty first
                        // piece and then C. Trailing spaces are dropped by split, so elements[0]
                        // always exists for a non-blank name.
                        elements = productoList.get(position).getNombre().split(" ");
                        if (elements.length > 2) {
                            if (!elements[0].isEmpty())
                                header += elements[0].charAt(0);

                            if (!elements[1].isEmpty())
                                header += elements[1].charAt(0);

                            if (!elements[2].isEmpty())
                                header += elements[2].charAt(0);

                        } else if (elements.length > 1) {
                            if (!elements[0].isEmpty())
                                header += elements[0].charAt(0);

                            if (!elements[1].isEmpty())
                                header += elements[1].charAt(0);

                        } else {
                            if (!elements[0].isEmpty())
                                header += elements[0].charAt(0);
                        }
                        // The card shows the full, unsplit name beside the initials.
                        holder.icon.setText(header);
                        holder.name.setText(productoList.get(position).getNombre());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        // This assignment replaces the empty listener just above. Each tap builds
                        // a new bottom sheet from dialog_bottom_sheet_actions, so no menu state is
                        // kept between taps.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                                LayoutInflater inflater = context.getLayoutInflater();
                                View dialogLayout = inflater.inflate(R.layout.dialog_bottom_sheet_actions, null);

                                TextView header = dialogLayout.findViewById(R.id.dbsActionsHeader);
                                Button action1 = dialogLayout.findViewById(R.id.dbsActions1);
                                Button action2 = dialogLayout.findViewById(R.id.dbsActions2);
                                Button action3 = dialogLayout.findViewById(R.id.dbsActions3);
                                Button action4 = dialogLayout.findViewById(R.id.dbsActions4);
                                Button action5 = dialogLayout.findViewById(R.id.dbsActions5);
                                Button action6 = dialogLayout.findViewById(R.id.dbsActions6);
                                Button cancel = dialogLayout.findViewById(R.id.dbsCancel);
                                View sep1 = dialogLayout.findViewById(R.id.separator1);
                                View sep2 = dialogLayout.findViewById(R.id.separator2);
                                View sep3 = dialogLayout.findViewById(R.id.separator3);
                                View sep5 = dialogLayout.findViewById(R.id.separator5);
                                View sep6 = dialogLayout.findViewById(R.id.separator6);

                                // Product rows hide the fourth and fifth actions with their
                                // separators; deletion uses the first button.
                                action5.setVisibility(View.GONE);
                                sep6.setVisibility(View.GONE);
                                action4.setVisibility(View.GONE);
                                sep5.setVisibility(View.GONE);

                                header.setText(context.getResources().getString(R.string.menuLabel));

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });



                                // getDrawable can return null, so the tint is guarded, and a null
                                // icon leaves the button without a start drawable.
                                Drawable ico1 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_cancel_24, null);
                                if (ico1 != null)
                                    ico1.setTint(ResourcesCompat.getColor(context.getResources(), R.color.crmBlue, null));
                                action1.setCompoundDrawablesRelativeWithIntrinsicBounds(ico1, null, null, null);
                                action1.setText(context.getResources().getString(R.string.deleteProductoHeader));
                                action1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deletion asks for confirmation in a plain Dialog built
                                        // from dialog_two_button, shown over the still-open bottom
                                        // sheet. Either button closes both dialogs together.
                                        Dialog dialogConfirm = new Dialog(context);
                                        dialogConfirm.setContentView(R.layout.dialog_two_button);
                                        Button accept = dialogConfirm.findViewById(R.id.dialogAccept);
                                        Button cancel = dialogConfirm.findViewById(R.id.dialogCancel);
                                        TextInputEditText inputField = dialogConfirm.findViewById(R.id.dialogTextBox);
                                        TextView head_ = dialogConfirm.findViewById(R.id.dialogHead);
                                        TextView body_ = dialogConfirm.findViewById(R.id.dialogBody);
                                        head_.setText(context.getResources().getString(R.string.productNameLabel));
                                        body_.setText(context.getResources().getString(R.string.productDeleteDisclaimer));

                                        accept.setText(context.getResources().getString(R.string.deleteLabel));
                                        cancel.setText(context.getResources().getString(R.string.cancel));

                                        accept.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redE, null));
                                        cancel.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.crmSoftBlue, null));

                                        // A transparent window background lets the layout's own
                                        // shape and colours show instead of the default dialog
                                        // frame.
                                        dialogConfirm.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialogConfirm.show();

                                        accept.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Without connectivity the removal call is skipped,
                                                // yet both dialogs still close, and this code shows
                                                // no message.
                                                if (NetworkUtilities.isInternetAvaliable(context)) {
                                                    // The product is identified to the host by its
                                                    // productoHasVersionID, read through the index
                                                    // captured at bind time.
                                                    context.removeProspectProduct(productoList.get(position).getProductoHasVersionID());
                                                }
                                                dialogConfirm.dismiss();
                                                dialog.dismiss();
                                            }
                                        });
                                        // Cancelling the confirmation also closes the bottom
                                        // sheet, returning the user straight to the list.
                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogConfirm.dismiss();
                                                dialog.dismiss();
                                            }
                                        });
                                        dialogConfirm.show();
                                    }
                                });

                                dialog.setContentView(dialogLayout);
                                dialog.show();
                            }
                        });
                    }

                }
            }else if (contactoList != null)
            {
                // Contact mode's row 0 is the add-contact tile. Unlike the product tile, it passes
                // only the prospect to ContactAddModify, not the existing list.
                if(position == 0)
                {
                    holder.icon.setVisibility(View.INVISIBLE);
                    holder.name.setText("Añadir Contacto");
                    holder.plus.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Fragment contactAddModify = new ContactAddModify();
                            Bundle args = new Bundle();
                            args.putParcelable("prospect", context.prospectModel);

                            contactAddModify.setArguments(args);
                            FragmentManager fragmentManager = context.getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // Tagged and stacked as contactAddmodify, so back pops it while the
                            // detail screen beneath stays in place.
                            fragmentTransaction.add(R.id.prospectDetailDeepBackground, contactAddModify, "contactAddmodify");
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentTransaction.addToBackStack("contactAddmodify");
                            fragmentTransaction.commit();
                        }
                    });
                }else
                {
                    // Data rows restore the icon, hide the plus image and apply the contact-mode
                    // tint to the icon.
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.name.setVisibility(View.VISIBLE);
                    holder.plus.setVisibility(View.GONE);
                    holder.icon.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.prospectAlterBlue,null));

                    // Initials are the first character of each non-blank name part. Nombre 'Ab'
                    // with Apellidos 'Cd' gives AC and 'Ab Cd'. A missing surname gives A and
                    // 'Ab'. A missing first name gives C and ' Cd' with a leading space. charAt(0)
                    // reads the untrimmed string, so a value starting with a space yields a space
                    // as its initial.
                    String icon = "";
                    String name = "";

                    if (contactoList.get(position).getNombre() != null && !contactoList.get(position).getNombre().trim().isEmpty())
                    {
                        icon += contactoList.get(position).getNombre().charAt(0);
                        name += contactoList.get(position).getNombre();
                    }

                    if(contactoList.get(position).getApellidos() != null && !contactoList.get(position).getApellidos().trim().isEmpty()) {

                        icon += contactoList.get(position).getApellidos().charAt(0);
                        name += " " + contactoList.get(position).getApellidos();
                    }

                    holder.icon.setText(icon);
                    holder.name.setText(name);

                    // Each tap builds a fresh sheet in which action1 is WhatsApp, action2 calling,
                    // action3 email and action4 deletion. Each of these is either configured or
                    // hidden together with its separator, depending on what this contact has.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final BottomSheetDialog dialog = new BottomSheetDialog(context);
                            LayoutInflater inflater = context.getLayoutInflater();
                            View dialogLayout = inflater.inflate(R.layout.dialog_bottom_sheet_actions, null);

                            TextView header = dialogLayout.findViewById(R.id.dbsActionsHeader);
                            Button action1 = dialogLayout.findViewById(R.id.dbsActions1);
                            Button action2 = dialogLayout.findViewById(R.id.dbsActions2);
                            Button action3 = dialogLayout.findViewById(R.id.dbsActions3);
                            Button action4 = dialogLayout.findViewById(R.id.dbsActions4);
                            Button action5 = dialogLayout.findViewById(R.id.dbsActions5);
                            Button action6 = dialogLayout.findViewById(R.id.dbsActions6);
                            Button cancel = dialogLayout.findViewById(R.id.dbsCancel);

                            View sep1 = dialogLayout.findViewById(R.id.separator1);
                            View sep2 = dialogLayout.findViewById(R.id.separator2);
                            View sep3 = dialogLayout.findViewById(R.id.separator3);

                            header.setText(context.getResources().getString(R.string.menuLabel));

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });


                            // WhatsApp is offered when getTelefonoCelularCompleto is non-blank.
                            // The label and the dialled number, however, are built from
                            // getCallingCodes and getTelefonoCelular.
                            if (contactoList.get(position).getTelefonoCelularCompleto() != null && !contactoList.get(position).getTelefonoCelularCompleto().trim().isEmpty()) {
                                //SET ICON
                                Drawable ico1 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_send_black_24dp, null);
                                if (ico1 != null)
                                    ico1.setTint(ResourcesCompat.getColor(context.getResources(), R.color.crmBlue, null));
                                action1.setCompoundDrawablesRelativeWithIntrinsicBounds(ico1, null, null, null);

                                // fromHtml with flag 0 (legacy mode) puts the number on a second
                                // line in silver. The label writes ' 1 ' with spaces between
                                // calling code and number, while the handler builds the same
                                // digits without them.
                                action1.setText(HtmlCompat.fromHtml(
                                        context.getResources().getString(R.string.quickactionwhatsapp)
                                                + "<br/>"
                                                + "<font color='silver'>"
                                                + contactoList.get(position).getCallingCodes()
                                                + " 1 "
                                                + contactoList.get(position).getTelefonoCelular()
                                                + "</font>", 0));
                                action1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            // The dial string is the calling codes, a literal 1,
                                            // then the mobile number, with plus signs, spaces and
                                            // hyphens stripped. Codes '+52' and number '55
                                            // 1234-5678' become '+52155 1234-5678' and then
                                            // '5215512345678'. A null part would be concatenated
                                            // as the text 'null'.
                                            String number = contactoList.get(position).getCallingCodes() + "1" + contactoList.get(position).getTelefonoCelular();
                                            number = number.replace("+", "");
                                            number = number.replace(" ", "");
                                            number = number.replace("-", "");
                                            ModulesHelper.whatsapp(context, number);

                                            // The sheet is dismissed before logging, so it is
                                            // already closed if a later step throws and the catch
                                            // shows its toast.
                                            dialog.dismiss();

                                            //Insert intent log into activities
                                            activityToSend = new ActivityRequest();
                                            // Each WhatsApp, call and email action logs an
                                            // ActivityRequest for the host's prospect with status
                                            // 1. WhatsApp uses TareaID 0, calls use 1 and email
                                            // uses 2. The observations text combines the action
                                            // string, the contact label and contactFullName.
                                            activityToSend.setProspectoID(context.prospectModel.getProspectoID());
                                            activityToSend.setTareaID(0);
                                            activityToSend.setStatus(1);
                                            // The timestamp is the device's current time formatted
                                            // by ModulesHelper.MMddyyyyHHmm.
                                            activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                                            activityToSend.setObservaciones(context.getResources().getString(R.string.instantMessageIntent) + " " + context.getResources().getString(R.string.contactLabel) + ": " + contactFullName(contactoList.get(position)));

                                            //Open Add Activity Page
                                            ModulesHelper.automaticEnventDialer(context, context.prospectName, activityToSend);
                                        } catch (Exception ex) {
                                            // Any exception in the try block ends here with the
                                            // same noWhatsApp toast, whether it came from
                                            // ModulesHelper.whatsapp or from building and handing
                                            // off the log.
                                            Toast.makeText(context, context.getResources().getString(R.string.noWhatsApp), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            }else
                            {
                                // No usable mobile number, so the WhatsApp entry and its separator
                                // are removed from the sheet.
                                action1.setVisibility(View.GONE);
                                sep1.setVisibility(View.GONE);
                            }

                            // A number counts as usable when it is non-blank and its calling-code
                            // id is above zero. When both the mobile and the landline are usable,
                            // action2 opens a chooser dialog. Otherwise the else branch offers
                            // whichever single number qualifies, or hides the entry.
                            if ((contactoList.get(position).getTelefonoCelular() != null && !contactoList.get(position).getTelefonoCelular().trim().isEmpty() && contactoList.get(position).getCountryCallingCodeID() > 0)
                                && (contactoList.get(position).getTelefono() != null && !contactoList.get(position).getTelefono().trim().isEmpty() && contactoList.get(position).getPhoneCallingCodeID() > 0)) {

                                Drawable ico2 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_phone_forwarded_black_24dp, null);
                                if (ico2 != null)
                                    ico2.setTint(ResourcesCompat.getColor(context.getResources(), R.color.crmBlue, null));
                                action2.setCompoundDrawablesRelativeWithIntrinsicBounds(ico2, null, null, null);
                                action2.setText(context.getResources().getString(R.string.phonecalllabel));

                                action2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The chooser reuses dialog_two_button: accept carries the
                                        // landline with its code and cancel carries the mobile. So
                                        // in this dialog, cancel dials rather than just closing.
                                        Dialog dialogCall = new Dialog(context);
                                        dialogCall.setContentView(R.layout.dialog_two_button);
                                        Button accept = dialogCall.findViewById(R.id.dialogAccept);
                                        Button cancel = dialogCall.findViewById(R.id.dialogCancel);
                                        TextView head_ = dialogCall.findViewById(R.id.dialogHead);
                                        TextView body_ = dialogCall.findViewById(R.id.dialogBody);
                                        dialogCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        head_.setText(R.string.speedDialLabel);
                                        body_.setText(R.string.speedDialLabelBody);

                                        // Each number is prefixed with the callingCodes of the
                                        // first country in the host's countries whose id matches
                                        // the contact's calling-code id. With no match, or a null
                                        // or empty list, the bare number is used. For example, a
                                        // country with id 7 and code '+34' plus landline
                                        // '912345678' gives '+34912345678'.
                                        StringBuilder phone = new StringBuilder();
                                        StringBuilder mobilephone = new StringBuilder();

                                        if(context.countries != null && context.countries.size() > 0)
                                        {
                                            for (Country country : context.countries)
                                            {
                                                if(country.getCountryID() == contactoList.get(position).getPhoneCallingCodeID())
                                                {
                                                    phone.append(country.getCallingCodes());
                                                    break;
                                                }
                                            }
                                        }

                                        phone.append(contactoList.get(position).getTelefono());

                                        if(context.countries != null && context.countries.size() > 0)
                                        {
                                            for (Country country : context.countries)
                                            {
                                                if(country.getCountryID() == contactoList.get(position).getCountryCallingCodeID())
                                                {
                                                    mobilephone.append(country.getCallingCodes());
                                                    break;
                                                }
                                            }
                                        }

                                        mobilephone.append(contactoList.get(position).getTelefonoCelular());

                                        // The StringBuilders are passed straight to setText as
                                        // CharSequences, so the buttons show exactly the numbers
                                        // that will be dialled.
                                        accept.setText(phone);
                                        accept.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.crmHardBlue, null));

                                        cancel.setText(mobilephone);
                                        cancel.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.crmHardBlue, null));

                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    // ACTION_DIAL opens the dialer with the number
                                                    // filled in and leaves placing the call to the user,
                                                    // so no call permission is needed.
                                                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobilephone));
                                                    context.startActivity(callIntent);

                                                    //Insert intent log into activities
                                                    activityToSend = new ActivityRequest();
                                                    activityToSend.setProspectoID(context.prospectModel.getProspectoID());
                                                    activityToSend.setTareaID(1);
                                                    activityToSend.setStatus(1);
                                                    activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                                                    activityToSend.setObservaciones(context.getResources().getString(R.string.callIntent) + " " + context.getResources().getString(R.string.contactLabel) + ": " + contactFullName(contactoList.get(position)));
                                                    //Open Add Activity Page
                                                    ModulesHelper.automaticEnventDialer(context, context.prospectName, activityToSend);
                                                    // Both dialogs close only after the dialer starts
                                                    // and the log is handed off. If anything throws, the
                                                    // catch shows nocalldevice and both stay open.
                                                    dialogCall.dismiss();
                                                    dialog.dismiss();

                                                } catch (Exception ex) {
                                                    Toast.makeText(context, context.getResources().getString(R.string.nocalldevice), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        accept.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    // Same flow as the mobile button, using the landline
                                                    // string built above.
                                                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                                    context.startActivity(callIntent);

                                                    //Insert intent log into activities
                                                    activityToSend = new ActivityRequest();
                                                    activityToSend.setProspectoID(context.prospectModel.getProspectoID());
                                                    activityToSend.setTareaID(1);
                                                    activityToSend.setStatus(1);
                                                    activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                                                    activityToSend.setObservaciones(context.getResources().getString(R.string.callIntent) + " " + context.getResources().getString(R.string.contactLabel) + ": " + contactFullName(contactoList.get(position)));
                                                    //Open Add Activity Page
                                                    ModulesHelper.automaticEnventDialer(context, context.prospectName, activityToSend);
                                                    dialogCall.dismiss();
                                                    dialog.dismiss();

                                                } catch (Exception ex) {
                                                    Toast.makeText(context, context.getResources().getString(R.string.nocalldevice), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        dialogCall.show();

                                    }
                                });


                            }else {


                                // Only the mobile number is usable, so action2 dials it directly
                                // without a chooser and shows the number under the label.
                                if ((contactoList.get(position).getTelefonoCelular() != null && !contactoList.get(position).getTelefonoCelular().trim().isEmpty() && contactoList.get(position).getCountryCallingCodeID() > 0)) {
                                    Drawable ico2 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_phone_forwarded_black_24dp, null);
                                    if (ico2 != null)
                                        ico2.setTint(ResourcesCompat.getColor(context.getResources(), R.color.crmBlue, null));

                                    // Built the same way as in the chooser: the matching country's
                                    // calling codes, then the mobile number.
                                    StringBuilder cellPhone = new StringBuilder();

                                    if (context.countries != null && context.countries.size() > 0) {
                                        for (Country country : context.countries) {
                                            if (country.getCountryID() == contactoList.get(position).getCountryCallingCodeID()) {
                                                cellPhone.append(country.getCallingCodes());
                                                break;
                                            }
                                        }
                                    }

                                    cellPhone.append(contactoList.get(position).getTelefonoCelular());

                                    action2.setCompoundDrawablesRelativeWithIntrinsicBounds(ico2, null, null, null);
                                    action2.setText(HtmlCompat.fromHtml(
                                            context.getResources().getString(R.string.phonecalllabel)
                                                    + "<br/>"
                                                    + "<font color='silver'>"
                                                    + cellPhone
                                                    + "</font>", 0));

                                    action2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cellPhone));
                                                context.startActivity(callIntent);

                                                //Insert intent log into activities
                                                activityToSend = new ActivityRequest();
                                                activityToSend.setProspectoID(context.prospectModel.getProspectoID());
                                                activityToSend.setTareaID(1);
                                                activityToSend.setStatus(1);
                                                activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                                                activityToSend.setObservaciones(context.getResources().getString(R.string.callIntent) + " " + context.getResources().getString(R.string.contactLabel) + ": " + contactFullName(contactoList.get(position)));
                                                //Open Add Activity Page
                                                ModulesHelper.automaticEnventDialer(context, context.prospectName, activityToSend);
                                                // Only the sheet needs closing here, since no
                                                // chooser dialog was opened. On failure it stays
                                                // open behind the nocalldevice toast.
                                                dialog.dismiss();

                                            } catch (Exception ex) {
                                                Toast.makeText(context, context.getResources().getString(R.string.nocalldevice), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                } else {
                                    // Reached when the mobile number is not usable; the landline
                                    // is offered the same way if it qualifies.
                                    if ((contactoList.get(position).getTelefono() != null && !contactoList.get(position).getTelefono().trim().isEmpty() && contactoList.get(position).getPhoneCallingCodeID() > 0)) {


                                        Drawable ico2 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_phone_forwarded_black_24dp, null);
                                        if (ico2 != null)
                                            ico2.setTint(ResourcesCompat.getColor(context.getResources(), R.color.crmBlue, null));
                                        action2.setCompoundDrawablesRelativeWithIntrinsicBounds(ico2, null, null, null);


                                        StringBuilder phone = new StringBuilder();

                                        if (context.countries != null && context.countries.size() > 0) {
                                            for (Country country : context.countries) {
                                                if (country.getCountryID() == contactoList.get(position).getPhoneCallingCodeID()) {
                                                    phone.append(country.getCallingCodes());
                                                    break;
                                                }
                                            }
                                        }

                                        phone.append(contactoList.get(position).getTelefono());

                                        action2.setText(HtmlCompat.fromHtml(
                                                context.getResources().getString(R.string.phonecalllabel)
                                                        + "<br/>"
                                                        + "<font color='silver'>"
                                                        + phone
                                                        + "</font>", 0));
                                        action2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                                    context.startActivity(callIntent);

                                                    //Insert intent log into activities
                                                    activityToSend = new ActivityRequest();
                                                    activityToSend.setProspectoID(context.prospectModel.getProspectoID());
                                                    activityToSend.setTareaID(1);
                                                    activityToSend.setStatus(1);
                                                    activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                                                    activityToSend.setObservaciones(context.getResources().getString(R.string.callIntent) + " " + context.getResources().getString(R.string.contactLabel) + ": " + contactFullName(contactoList.get(position)));
                                                    //Open Add Activity Page
                                                    ModulesHelper.automaticEnventDialer(context, context.prospectName, activityToSend);
                                                    dialog.dismiss();

                                                } catch (Exception ex) {
                                                    Toast.makeText(context, context.getResources().getString(R.string.nocalldevice), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                    } else {
                                        // Neither number qualifies, so the call entry and its
                                        // separator are removed.
                                        action2.setVisibility(View.GONE);
                                        sep2.setVisibility(View.GONE);
                                    }
                                }

                            }

                            // Email is offered only when the address is non-null and passes
                            // DataUtilities.isEmailValid; otherwise action3 and sep3 are hidden.
                            if ((contactoList.get(position).getCorreo() != null && DataUtilities.isEmailValid(contactoList.get(position).getCorreo()))) {
                                Drawable ico5 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_email, null);
                                if (ico5 != null) {
                                    // mutate() gives this drawable its own state, so tinting it
                                    // does not change other drawables loaded from the same
                                    // resource.
                                    ico5.mutate();
                                    ico5.setTint(ResourcesCompat.getColor(context.getResources(), R.color.crmBlue, null));
                                }
                                action3.setCompoundDrawablesRelativeWithIntrinsicBounds(ico5, null, null, null);
                                action3.setText(HtmlCompat.fromHtml(
                                        context.getResources().getString(R.string.sendMailLabel)
                                                + "<br/>"
                                                + "<font color='silver'>"
                                                + contactoList.get(position).getCorreo()
                                                + "</font>", 0));
                                action3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Uri uri = Uri.parse("mailto:")
                                                .buildUpon()
                                                .appendQueryParameter("to", contactoList.get(position).getCorreo())
                                                .appendQueryParameter("subject", "")
                                                .appendQueryParameter("body", "")
                                                .build();

                                        // ACTION_SENDTO with a mailto URI targets mail apps.
                                        // Wrapping it in a chooser lets the user pick one under
                                        // the mailappselect title.
                                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                                        context.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(R.string.mailappselect)));

                                        //Insert intent log into activities
                                        activityToSend = new ActivityRequest();
                                        activityToSend.setProspectoID(context.prospectModel.getProspectoID());
                                        // TareaID 2 marks the email log; the sheet is dismissed
                                        // only after the log has been handed off.
                                        activityToSend.setTareaID(2);
                                        activityToSend.setStatus(1);
                                        activityToSend.setFecha(ModulesHelper.MMddyyyyHHmm.format(Calendar.getInstance().getTime()));
                                        activityToSend.setObservaciones(context.getResources().getString(R.string.mailIntent) + " " + context.getResources().getString(R.string.contactLabel) + ": " + contactFullName(contactoList.get(position)));
                                        //Open Add Activity Page
                                        ModulesHelper.automaticEnventDialer(context, context.prospectName, activityToSend);
                                        dialog.dismiss();
                                    }
                                });

                            } else {
                                action3.setVisibility(View.GONE);
                                sep3.setVisibility(View.GONE);
                            }


                            // The delete entry is hidden for the contact whose id equals
                            // ModulesHelper.genericContactId. getContactoID must not return null
                            // here, since equals is called on it.
                            if (!contactoList.get(position).getContactoID().equals(ModulesHelper.genericContactId)) {

                                Drawable ico5 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_cancel_24, null);
                                if (ico5 != null)
                                    ico5.setTint(ResourcesCompat.getColor(context.getResources(), R.color.crmBlue, null));
                                action4.setCompoundDrawablesRelativeWithIntrinsicBounds(ico5, null, null, null);

                                action4.setText(context.getResources().getString(R.string.contactDelete));
                                action4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //BORRAR CONTACTO
                                        Dialog dialogConfirm = new Dialog(context);
                                        dialogConfirm.setContentView(R.layout.dialog_two_button);
                                        Button accept = dialogConfirm.findViewById(R.id.dialogAccept);
                                        Button cancel = dialogConfirm.findViewById(R.id.dialogCancel);
                                        TextInputEditText inputField = dialogConfirm.findViewById(R.id.dialogTextBox);
                                        TextView head_ = dialogConfirm.findViewById(R.id.dialogHead);
                                        TextView body_ = dialogConfirm.findViewById(R.id.dialogBody);
                                        head_.setText(context.getResources().getString(R.string.productNameLabel));

                                        // Contacts that have quotations get a different warning
                                        // text; the deletion call itself is the same either way.
                                        if (contactoList.get(position).getNumeroCotizaciones() > 0)
                                            body_.setText(context.getResources().getString(R.string.contactDeleteDisclaimerWithQuotation));
                                        else
                                            body_.setText(context.getResources().getString(R.string.contactDeleteDisclaimer));

                                        accept.setText(context.getResources().getString(R.string.deleteLabel));
                                        cancel.setText(context.getResources().getString(R.string.cancel));

                                        accept.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redE, null));
                                        cancel.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.crmSoftBlue, null));

                                        dialogConfirm.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialogConfirm.show();

                                        accept.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Deletion goes to the host by contact id, and only
                                                // with connectivity. Offline, the dialogs close
                                                // without deleting and without telling the user.
                                                if (NetworkUtilities.isInternetAvaliable(context)) {
                                                    context.deleteContact(contactoList.get(position).getContactoID());
                                                }
                                                dialogConfirm.dismiss();
                                                dialog.dismiss();
                                            }
                                        });
                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogConfirm.dismiss();
                                                dialog.dismiss();
                                            }
                                        });
                                        dialogConfirm.show();
                                    }
                                });
                            }

                            dialog.setContentView(dialogLayout);
                            dialog.show();
                        }
                    });

                }
            }else if(executiveList != null)
            {
                // Executive mode's row 0 is the assign tile. It restores the top signal's original
                // tint, since this holder may have been bound to a principal executive before.
                if(position == 0) {
                    holder.icon.setVisibility(View.INVISIBLE);
                    holder.name.setText("Asignar ejecutivo");
                    holder.plus.setVisibility(View.VISIBLE);
                    holder.signaler.setBackgroundTintList(holder.signalerTint);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //AÑADIR EJECUTIVO AL PROSPECTO
                            Fragment assignAddimOperation = new AssignExecutives();
                            Bundle args = new Bundle();
                            // The fragment gets a copy of the current executives, index 0
                            // included, plus the prospect. It is stacked under executiveAdd so
                            // back closes it.
                            args.putParcelableArrayList("executivesAlter", new ArrayList<ProspectAlterExecutive>(executiveList));
                            args.putParcelable("prospect", context.prospectModel);

                            assignAddimOperation.setArguments(args);
                            FragmentManager fragmentManager = context.getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.add(R.id.prospectDetailDeepBackground, assignAddimOperation, "executiveAdd");
                            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            fragmentTransaction.addToBackStack("executiveAdd");
                            fragmentTransaction.commit();
                        }
                    });
                }else
                {
                    // Data rows restore the icon, hide the plus and apply the executive-mode tint
                    // to the icon.
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.name.setVisibility(View.VISIBLE);
                    holder.plus.setVisibility(View.GONE);
                    holder.icon.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.crmHardBlue,null));

                    // The top signal is tinted for a principal executive and otherwise reset to
                    // the tint captured when the holder was created. This way a recycled holder
                    // does not carry the principal marker to another executive.
                    if(executiveList.get(position).isPrincipal())
                        holder.signaler.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.crmHardBlue,null));
                    else
                        holder.signaler.setBackgroundTintList(holder.signalerTint);

                    String iconPrincipal = "";
                    String nameExecutive = "";

                    // Initials and full name are built as for contacts: 'Ab' and 'Cd' give AC and
                    // 'Ab Cd', and either part may be missing.
                    if (executiveList.get(position).getNombre() != null && !executiveList.get(position).getNombre().trim().isEmpty())
                    {
                        iconPrincipal += executiveList.get(position).getNombre().charAt(0);
                        nameExecutive += executiveList.get(position).getNombre();
                    }

                    if(executiveList.get(position).getApellidos() != null && !executiveList.get(position).getApellidos().trim().isEmpty())
                    {
                        iconPrincipal += executiveList.get(position).getApellidos().charAt(0);
                        nameExecutive += " " + executiveList.get(position).getApellidos();
                    }

                    holder.icon.setText(iconPrincipal);
                    holder.name.setText(nameExecutive);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final BottomSheetDialog dialog = new BottomSheetDialog(context);
                            LayoutInflater inflater = context.getLayoutInflater();
                            View dialogLayout = inflater.inflate(R.layout.dialog_bottom_sheet_actions, null);

                            TextView header = dialogLayout.findViewById(R.id.dbsActionsHeader);
                            Button action1 = dialogLayout.findViewById(R.id.dbsActions1);
                            Button action2 = dialogLayout.findViewById(R.id.dbsActions2);
                            Button action3 = dialogLayout.findViewById(R.id.dbsActions3);
                            Button action4 = dialogLayout.findViewById(R.id.dbsActions4);
                            Button action5 = dialogLayout.findViewById(R.id.dbsActions5);
                            Button action6 = dialogLayout.findViewById(R.id.dbsActions6);
                            Button cancel = dialogLayout.findViewById(R.id.dbsCancel);
                            View sep1 = dialogLayout.findViewById(R.id.separator1);
                            View sep2 = dialogLayout.findViewById(R.id.separator2);

                            header.setText(context.getResources().getString(R.string.menuLabel));

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            // action1 is the grant-principal entry; its icon is set even in the
                            // case where the entry ends up hidden.
                            Drawable ico1 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_assign_principal, null);
                            if(ico1 != null)
                                ico1.setTint(ResourcesCompat.getColor(context.getResources(),R.color.crmBlue, null));
                            action1.setCompoundDrawablesRelativeWithIntrinsicBounds(ico1, null, null, null);

                            // A principal executive gets no grant entry. action1 and sep1 are
                            // hidden, so the text set on action1 is never seen.
                            if (executiveList.get(position).isPrincipal())
                            {
                                action1.setText(context.getResources().getString(R.string.executiveIsPricipal));
                                action1.setVisibility(View.GONE);
                                sep1.setVisibility(View.GONE);
                            } else {
                                action1.setVisibility(View.VISIBLE);
                                action1.setText(context.getResources().getString(R.string.executiveMadePricipal));
                                sep1.setVisibility(View.VISIBLE);
                                // sep2 is hidden only in this branch; in the principal branch it
                                // keeps the layout's default visibility.
                                sep2.setVisibility(View.GONE);
                                action1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Granting is requested from the host by user id, with no
                                        // connectivity check, unlike the delete actions.
                                        context.grantPrincipal(executiveList.get(position).getUsuarioID());
                                        dialog.dismiss();
                                    }
                                });
                            }

                            // Executive rows never offer the second action; removal uses action3.
                            action2.setVisibility(View.GONE);

                            Drawable ico3 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_cancel_24, null);
                            if(ico3 != null)
                                ico3.setTint(ResourcesCompat.getColor(context.getResources(),R.color.crmBlue, null));
                            action3.setCompoundDrawablesRelativeWithIntrinsicBounds(ico3, null, null, null);

                            action3.setText(context.getResources().getString(R.string.removeExecutive));
                            action3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Dialog dialogConfirm = new Dialog(context);
                                    dialogConfirm.setContentView(R.layout.dialog_two_button);
                                    Button accept = dialogConfirm.findViewById(R.id.dialogAccept);
                                    Button cancel = dialogConfirm.findViewById(R.id.dialogCancel);
                                    TextInputEditText inputField = dialogConfirm.findViewById(R.id.dialogTextBox);
                                    TextView head_ = dialogConfirm.findViewById(R.id.dialogHead);
                                    TextView body_ = dialogConfirm.findViewById(R.id.dialogBody);
                                    head_.setText(context.getResources().getString(R.string.productNameLabel));
                                    body_.setText(context.getResources().getString(R.string.executiveDeleteDisclaimer));

                                    accept.setText(context.getResources().getString(R.string.deleteLabel));
                                    cancel.setText(context.getResources().getString(R.string.cancel));

                                    accept.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.redE, null));
                                    cancel.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.crmSoftBlue, null));

                                    dialogConfirm.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialogConfirm.show();

                                    accept.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Removal sends both the executive's user id and the
                                            // prospect id to the host, and only with connectivity.
                                            // Both dialogs close either way.
                                            if (NetworkUtilities.isInternetAvaliable(context)) {
                                                context.deleteExecutive(executiveList.get(position).getUsuarioID(), context.prospectModel.getProspectoID());
                                            }
                                            dialogConfirm.dismiss();
                                            dialog.dismiss();
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogConfirm.dismiss();
                                            dialog.dismiss();
                                        }
                                    });
                                    dialogConfirm.show();
                                }
                            });
                            dialog.setContentView(dialogLayout);
                            dialog.show();
                        }
                    });

                }

            }

        }

    }

    /**
     * Joins name and surname with one space, turning null parts into empty strings. 'Ab' with a
     * null surname gives 'Ab ', and two nulls give a single space. Used only in the observations
     * text of the activity logs.
     */
    private String contactFullName(ProspectAlterContact contact) {
        return (contact.getNombre() != null ? contact.getNombre() : "") + " " + (contact.getApellidos() != null ? contact.getApellidos() : "");
    }

    /**
     * Counts the same list that onBindViewHolder displays, chosen in the same product, contact,
     * executive order, so row 0 of that count is the add tile. With all three lists null it
     * returns -1.
     */
    @Override
    public int getItemCount() {
        if(productoList != null)
            return productoList.size();
        else if(contactoList != null)
            return  contactoList.size();
        else if(executiveList != null)
            return executiveList.size();
        else
            return -1;
    }

    /**
     * Holds the views of one card_prospect_alter_generic row. They are looked up once when the
     * holder is created and reused on every rebind.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder{
        Button icon;
        View signaler;
        ColorStateList signalerTint;
        TextView name;
        ImageView plus;
        CardView cardContainer;
        CardView loadingContainer;
        public ViewHolderData(View view){
            super(view);

            icon = view.findViewById(R.id.prospectAlterCardImage);
            signaler = view.findViewById(R.id.prospectAlterCardTopSignal);
            // The signal's background tint as defined by the layout, saved before any binding
            // changes it, so executive rows can restore it.
            signalerTint = signaler.getBackgroundTintList();
            name = view.findViewById(R.id.prospectAlterCardName);
            cardContainer = view.findViewById(R.id.prospectAlterCardContainer);
            loadingContainer = view.findViewById(R.id.loadingContainer);
            plus = view.findViewById(R.id.prospectAlterCardPlus);
        }

    }
}
