/*
 * Shows groups of contacts in a RecyclerView, one card per group. Each card gets a header letter
 * at bind time and one row per contact, built in code when the card is attached to the window and
 * removed again on detach. Tapping a row opens the contact detail screen for a result on the
 * caller activity. Long-pressing offers deletion, gated by a permission or a non-generic-contact
 * check. A confirmed delete goes to the Notificaciones fragment as a delete when the network is
 * up, or as a state update otherwise.
 */
package com.lanvivan.crm_android.Modules.TabHub.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Contacto.ContactoModel;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.ContactDetail.ContactDetail;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Notificaciones;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * getItemCount follows the outer list, so each inner list maps to exactly one card, and an inner
 * list may hold several contacts shown as stacked rows.
 */
public class ContactosAdapter extends RecyclerView.Adapter<ContactosAdapter.ViewHolderData> {
    /**
     * The outer index is the adapter position, and the inner list holds the contacts rendered as
     * rows in that card. The first contact of each inner list also supplies the card's header
     * letter.
     */
    public List<List<ContactoModel>> contactoModelList;
    public List<List<ContactoModel>> loadingList = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

    //--- CONTEXTO ---
    private Context context;
    /**
     * Starts ContactDetail for a result and supplies some color lookups. The constructor also
     * tests it as a ProspectDetailAlter.
     */
    private Activity caller;
    //--- LOADING DIRECTIVE ---
    private boolean isLoading;
    //--- CALLER FRAGMENT ---
    private Notificaciones fragCaller;
    /**
     * True only when caller is a ProspectDetailAlter whose prospectModel is set. In that case row
     * bodies are left empty instead of repeating prospect data.
     */
    private boolean weAreInProspectDetail = false;
    //--- CONSTRUCT ---

    public ContactosAdapter() {

    }

    /**
     * Row events rely on caller for clicks and on fragCaller for deletes and the no-permission
     * snackbar, so both must be non-null once rows are shown.
     */
    public ContactosAdapter(List<List<ContactoModel>> contactoModelList, Context context, Activity caller, boolean isLoading, Notificaciones fragCaller) {
        this.contactoModelList = contactoModelList;
        this.context = context;
        this.caller = caller;
        this.isLoading = isLoading;
        this.fragCaller = fragCaller;

        // Any other Activity type makes the cast throw ClassCastException, and a null caller
        // throws on the field access. Both cases land in the catch and leave the flag false.
        try {
            this.weAreInProspectDetail = ((ProspectDetailAlter) caller).prospectModel != null;
        } catch (Exception e) {
            e.printStackTrace();
            this.weAreInProspectDetail = false;
        }
    }

    /**
     * Only re-runs binding for that position, which refreshes the loading state and the header.
     * Contact rows are built in onViewAttachedToWindow, not during binding.
     */
    public void disitemchanged(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View contactView = LayoutInflater.from(context).inflate(R.layout.card_contacto, parent, false);
        return new ViewHolderData(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderData holder, int position) {
        // isLoading is fixed at construction, so every card of this adapter shows either the
        // loading placeholder or the contact card, never a mix.
        if (isLoading) {
            holder.loadingCard.setVisibility(View.VISIBLE);
            holder.contactCard.setVisibility(View.GONE);
        } else {
            holder.loadingCard.setVisibility(View.GONE);
            holder.contactCard.setVisibility(View.VISIBLE);
            // The header is the first character of the first contact's name, upper-cased: a name
            // of "maria" gives "M". The group must be non-empty and that name non-null and
            // non-empty, or get or substring throws.
            holder.contactHeader.setText(contactoModelList.get(position).get(0).getNombre().toUpperCase().substring(0, 1));

        }
    }

    @Override
    public int getItemCount() {
        // Counts groups, not contacts: two groups holding three and one contacts give 2.
        return contactoModelList.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolderData holder) {
        /*
         * ITEM/ITEMS SECTION
         * */
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() < contactoModelList.size()) {
            // The guard above skips holders at NO_POSITION (-1) and positions past the list end,
            // for example after the list has shrunk. Otherwise one row is built for each contact
            // in the group, in list order.
            for (ContactoModel temp : contactoModelList.get(holder.getAdapterPosition())) {
                //ROOT
                RelativeLayout itemLayout = new RelativeLayout(context);
                //TITLE
                TextView itemTitle = new TextView(context);
                // Generated ids let the RelativeLayout BELOW rules refer to the title and body
                // views.
                itemTitle.setId(View.generateViewId());
                //BODY
                TextView itemBody = new TextView(context);
                itemBody.setId(View.generateViewId());
                //DIVISOR
                View itemDivisor = new View(context);
                itemDivisor.setId(View.generateViewId());

                //MARGINS, POSITIONS AND STYLES
                RelativeLayout.LayoutParams styleRoot = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes raw pixels, not dp. The same params object is applied to both
                // the row layout and its title.
                styleRoot.setMargins(10, 10, 10, 10);
                RelativeLayout.LayoutParams styleTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // styleTitle places whatever view it is applied to under the title, and here it is
                // applied to the body.
                styleTitle.addRule(RelativeLayout.BELOW, itemTitle.getId());
                styleTitle.setMargins(20, 00, 0, 10);
                RelativeLayout.LayoutParams styleDivisor = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The divider is 2 pixels tall, and its margins are also in pixels.
                styleDivisor.height = 2;
                styleDivisor.setMargins(17, 0, 17, 25);
                itemDivisor.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.crmSoftGray, null));
                //APPLY
                itemLayout.setLayoutParams(styleRoot);
                itemTitle.setLayoutParams(styleRoot);
                itemBody.setLayoutParams(styleTitle);
                itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                itemTitle.setTypeface(null, Typeface.BOLD);
                //DATA
                StringBuilder personName = new StringBuilder();
                // Null parts are skipped: Ana with no apellidos gives "Ana", while a null nombre
                // with apellidos "Ruiz" gives " Ruiz" with a leading space.
                if (temp.getNombre() != null) {
                    personName.append(temp.getNombre());
                }
                if (temp.getApellidos() != null) {
                    personName.append(" ").append(temp.getApellidos());
                }
                itemTitle.setText(personName.toString());

                // A getTipoPersona() value of 2 selects the moral-person branch. Any other value,
                // or a missing prospect, falls through to the physical-person branch.
                if (temp.getProspecto() != null && temp.getProspecto().getTipoPersona() == 2) {//prospecto es moral
                    if (!weAreInProspectDetail) {//we are not in prospectDetail
                        // Outside prospect detail, the body shows the prospect's business name
                        // under the contact's own name.
                        itemBody.setText(temp.getProspecto().getRazonSocial());
                    } else {//oh! we are in prospect detail
                        itemBody.setText(""); //por el momento vacio
                    }
                    Drawable morallogo = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_moral_person, null);

                    if (morallogo != null) {
                        morallogo.setTint(ResourcesCompat.getColor(context.getResources(), R.color.almostBlack, null));
                    }
                    itemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, morallogo, null);

                    itemLayout.addView(itemTitle);
                    itemLayout.addView(itemBody);

                    // In this branch the divider sits below the body, which carries the business
                    // name.
                    styleDivisor.addRule(RelativeLayout.BELOW, itemBody.getId());
                    itemDivisor.setLayoutParams(styleDivisor);
                    itemLayout.addView(itemDivisor);

                } else {//prospecto es fisico o prospecto es null
                    Drawable physicalLogo = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_physical_person, null);

                    if (physicalLogo != null) {
                        physicalLogo.setTint(ResourcesCompat.getColor(context.getResources(), R.color.almostBlack, null));
                    }

                    // Without a prospect the body gets no text but is still added, so every row
                    // ends up with the same three child views.
                    if (temp.getProspecto() != null) {
                        if (!weAreInProspectDetail) {//we are not in prospectDetail
                            StringBuilder prospectName = new StringBuilder();
                            if (temp.getProspecto().getNombre() != null) {
                                prospectName.append(temp.getProspecto().getNombre());
                            }
                            if (temp.getProspecto().getApellidos() != null) {
                                prospectName.append(" ").append(temp.getProspecto().getApellidos());
                            }
                            itemBody.setText(prospectName.toString());
                        } else {//oh! we are in prospect detail
                            itemBody.setText(""); //por el momento vacio
                        }
                    }

                    itemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, physicalLogo, null);

                    itemLayout.addView(itemTitle);
                    itemLayout.addView(itemBody);

                    // Unlike the moral branch, the divider here is anchored below the title rather
                    // than the body.
                    styleDivisor.addRule(RelativeLayout.BELOW, itemTitle.getId());
                    itemDivisor.setLayoutParams(styleDivisor);
                    itemLayout.addView(itemDivisor);

                    itemDivisor.setLayoutParams(styleDivisor);
                }
                //EVENTS, ONCLICK EVENT
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ContactDetail receives temp under the "contact" extra, and its result
                        // returns to caller with request code 911.
                        Intent contactdetail = new Intent(caller, ContactDetail.class);
                        contactdetail.putExtra("contact", temp);
                        caller.startActivityForResult(contactdetail, 911);
                    }
                });
                //EVENTS, LONGCLICK EVENT
                itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // && binds tighter than ||, so the menu opens when the stored permissions
                        // contain p02, or when the contact's id differs from
                        // ModulesHelper.genericContactId. The generic contact therefore needs p02.
                        if (SharedPreferencesUtilities.getInstance().getPERMISOS(context) != null && SharedPreferencesUtilities.getInstance().getPERMISOS(context).contains("p02")
                                || !(temp.getContactoID().equals(ModulesHelper.genericContactId))) {
                            /*If the user has permission p02 or the contact is not the generic one, the popup menu is showed*/
                            PopupMenu popUpMenu = new PopupMenu(context, itemTitle, Gravity.END);
                            // The popup is anchored to the row title at its end edge and offers
                            // the menu_delete entries.
                            popUpMenu.inflate(R.menu.menu_delete);
                            popUpMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    if (menuItem.getItemId() == R.id.delete) {
                                        Dialog deleteContactDialg = new Dialog(context);
                                        // The dialog_two_button layout must provide the accept,
                                        // cancel, head and body views looked up below.
                                        deleteContactDialg.setContentView(R.layout.dialog_two_button);

                                        Button btnAceptar = deleteContactDialg.findViewById(R.id.dialogAccept);
                                        Button btnCancelar = deleteContactDialg.findViewById(R.id.dialogCancel);
                                        TextView textHead = deleteContactDialg.findViewById(R.id.dialogHead);
                                        TextView textBody = deleteContactDialg.findViewById(R.id.dialogBody);

                                        textHead.setText(context.getResources().getString(R.string.productNameLabel));
                                        /*
                                         * In the dialog, the disclaimer states whether the contact has quotations or not
                                         * the message in textBody change if the condition is true
                                         * */
                                        if (temp.getNumeroCotizaciones() > 0) {
                                            // Any positive quotation count switches the warning to
                                            // the with-quotation text, and zero or less uses the
                                            // plain disclaimer.
                                            textBody.setText(context.getResources().getString(R.string.contactDeleteDisclaimerWithQuotation));
                                        } else {
                                            textBody.setText(context.getResources().getString(R.string.contactDeleteDisclaimer));
                                        }
                                        btnAceptar.setText(context.getResources().getString(R.string.deleteLabel));
                                        btnCancelar.setText(context.getResources().getString(R.string.cancel));
                                        btnAceptar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.redE, null));
                                        btnCancelar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.crmSoftBlue, null));

                                        // A transparent window background lets the layout's own
                                        // background show instead of the default dialog frame.
                                        deleteContactDialg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        deleteContactDialg.show();
                                        /*
                                         * With network utilities, we check if there is internet
                                         * If there is internet, the contact is deleted through the caller fragment
                                         * If not, only the state of the contact is updated
                                         * */
                                        btnAceptar.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Both buttons are disabled before the fragment call
                                                // so repeat taps do nothing while it runs. They are
                                                // enabled again before dismissing.
                                                btnAceptar.setClickable(false);
                                                btnCancelar.setClickable(false);

                                                if(NetworkUtilities.isInternetAvaliable(context)){
                                                    // The position is read when Accept is tapped, not
                                                    // when the row was built, so it follows any
                                                    // reordering since then.
                                                    fragCaller.deleteContact(temp, holder.getAdapterPosition());
                                                    btnAceptar.setClickable(true);
                                                    btnCancelar.setClickable(true);
                                                    deleteContactDialg.dismiss();
                                                }else{
                                                    // Without network the contact is not deleted. The
                                                    // fragment is asked to set state code 3 on it, using
                                                    // the same current position.
                                                    fragCaller.updateStateContact(3, temp, holder.getAdapterPosition());
                                                    btnAceptar.setClickable(true);
                                                    btnCancelar.setClickable(true);
                                                    deleteContactDialg.dismiss();
                                                }
                                            }
                                        });
                                        /*
                                         * If we cancel the operation, the dialog just disappear
                                         * */
                                        btnCancelar.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Cancel only closes the dialog and leaves the
                                                // contact untouched.
                                                deleteContactDialg.dismiss();
                                            }
                                        });
                                    }
                                    // Returns true for every menu item, so even ids other than
                                    // delete count as handled.
                                    return true;
                                }
                            });
                            popUpMenu.show();
                        } else {//OH! oh! you haven'n the necessary permissions
                            // Reached only for the generic contact when p02 is absent. The
                            // snackbar is shown on the fragment's view.
                            ModulesHelper.snacktoast(context, fragCaller.getView(), fragCaller.getResources().getString(R.string.contactDeleteNoPermit), R.color.redE);
                        }
                        // Consuming the long press stops the row's normal click from also firing.
                        return true;
                    }
                });
                // Rows are appended, so a container that was not cleared would keep earlier rows
                // alongside the new ones.
                holder.itemContainer.addView(itemLayout);
            }
        }
        /*
         * ITEM/ITEMS SECTION END
         * */
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolderData holder) {
        if (holder.itemContainer != null) {
            // Pairs with the attach step: clearing here means a card attached again rebuilds its
            // rows once rather than duplicating them.
            holder.itemContainer.removeAllViews();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The inner class finds the loading card, contact card, header and row container in
     * card_contacto once per holder.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {
        CardView loadingCard, contactCard;
        TextView contactHeader;
        LinearLayout itemContainer;

        /**
         * Each lookup returns null if card_contacto lacks that id, and the adapter uses all four
         * views without checks except itemContainer on detach.
         */
        public ViewHolderData(@NonNull View itemView) {
            super(itemView);
            loadingCard = itemView.findViewById(R.id.contactLoadingContainer);
            contactCard = itemView.findViewById(R.id.contactCardContainer);

            itemContainer = itemView.findViewById(R.id.contactCardItemContainer);
            contactHeader = itemView.findViewById(R.id.contactCardHeader);
        }
    }


}
