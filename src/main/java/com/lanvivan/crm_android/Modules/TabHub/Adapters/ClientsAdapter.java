/*
 * Shows a list of prospects as cards, followed by one extra trailing row that loads the next page
 * when tapped. The trailing row sits at index prospectModelList.size(), and both getItemViewType
 * and onBindViewHolder use that test to tell it apart from prospect cards. onBindViewHolder fills
 * each card from its ProspectModel. The executive-initials badges are added in
 * onViewAttachedToWindow and removed in onViewDetachedFromWindow. The Clientes caller owns paging
 * and deletion, and calls back into updateList or healLastItem once new data arrives. What a tap
 * on a card does depends on origin: it either picks the prospect for an appointment or opens its
 * detail screen.
 */
package com.lanvivan.crm_android.Modules.TabHub.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Prospects.ProspectHasTags;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectoHasEjecutivos;
import com.lanvivan.crm_android.Modules.ProspectDetail.ProspectDetailAlter;
import com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify.AppointmentAddModifier;
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Clientes;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClientsAdapter extends RecyclerView.Adapter<ClientsAdapter.ViewHolderData> {
    /**
     * Backing list of prospects. The constructor replaces it with the caller's list reference, so
     * items the caller appends show up here once updateList is notified.
     */
    public List<ProspectModel> prospectModelList = new ArrayList<>();
    public List<ProspectModel> loadingList = Arrays.asList(new ProspectModel(),new ProspectModel(),new ProspectModel(),new ProspectModel());
    private Context context;
    /**
     * While true, onBindViewHolder only hides each row's card container and reads no prospect
     * data.
     */
    public boolean loading;
    /**
     * Fragment that drives this adapter. Its currentPage, searchEdit, getProspects,
     * deleteProspect, fragment manager and activity are all used from row listeners.
     */
    private Clientes caller;
    /**
     * Compared against "appointmentCreation" for every bound prospect row, so it must be non-null
     * whenever loading is false.
     */
    private String origin;

    /**
     * Leaves context, caller and origin null, so this instance cannot inflate or bind rows until
     * those are set.
     */
    public ClientsAdapter() {
    }

    public ClientsAdapter(List<ProspectModel> prospectModelList , Context context,boolean loading, Clientes caller,String origin) {
        this.context = context;
        this.prospectModelList = prospectModelList;
        this.loading = loading;
        this.caller = caller;
        this.origin = origin;
    }
    /**
     * Called after the caller has appended itemCount prospects starting at posStart. Besides
     * announcing the insertion, it rebinds the trailing row at the new size, which brings back its
     * see-more button in place of the spinner. Example: growing from 10 to 20 items calls
     * updateList(10,10), which inserts rows 10–19 and refreshes row 20.
     */
    public void updateList(int posStart,int itemCount){
        notifyItemRangeInserted(posStart,itemCount);
        //simula que siempre agrega un item mas
        notifyItemChanged(prospectModelList.size());
    }
    /**
     * Rebinds only the trailing row, hiding its spinner and showing see-more again, without any
     * items being inserted.
     */
    public void healLastItem(){
        notifyItemChanged(prospectModelList.size());
    }
    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is a layout resource id, so it doubles as the layout to inflate. Any value
        // other than card_prospect inflates card_last_item.
        View view;
        if (viewType==R.layout.card_prospect){
            view = LayoutInflater.from(context).inflate(R.layout.card_prospect,parent,false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.card_last_item,parent,false);
        }
        return new ViewHolderData(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The single index equal to the list size is the trailing row. With an empty list,
        // position 0 is that row.
        if (position==prospectModelList.size()){
            return R.layout.card_last_item;
        }else {
            return R.layout.card_prospect;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderData holder, int position) {
        // cardContainer may be missing from the inflated layout, so it is null-checked before it
        // is hidden.
        if (loading){
            if ((holder!=null)&&(holder.cardContainer!=null)){
                holder.cardContainer.setVisibility(View.GONE);
            }
        }else{
            //aqui se coloca el codigo para ver si nos estamos mostrando el ultimo item, de ser asi debe mostrar el boton ver mas
            if (position==prospectModelList.size()){
                // At rest the trailing row shows only the see-more control; the spinner stays
                // INVISIBLE so the row keeps its height.
                holder.progress.setVisibility(View.INVISIBLE);
                holder.seeMore.setVisibility(View.VISIBLE);
                // Disabling the row itself leaves seeMore as the only tap target on it.
                holder.itemView.setEnabled(false);
                holder.seeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button is made unclickable and hidden, and the spinner shown, before
                        // the request goes out, so repeated taps cannot ask for the same page
                        // twice. A later rebind through updateList or healLastItem restores the
                        // button.
                        holder.seeMore.setClickable(false);
                        holder.seeMore.setVisibility(View.GONE);
                        holder.progress.setVisibility(View.VISIBLE);
                        // Moves the caller to the next page, then requests it with the current
                        // search text trimmed.
                        caller.currentPage = caller.currentPage + 1;
                        caller.getProspects(caller.currentPage,1,caller.searchEdit.getText().toString().trim());
                    }
                });
            } else {
                // The skeleton placeholder is hidden on a real prospect card.
                holder.loadingContainer.setVisibility(View.GONE);
                    /*
                    Los siguientes bloques validan como la informacion de el prospecto que se esta mostrando y si ciertos campos no los requiere no se muestran en el layout de la vista
                    */
                if (prospectModelList.get(position).getProspectHasTags()!=null && prospectModelList.get(position).getProspectHasTags().size()>0){
                    holder.tags.setVisibility(View.VISIBLE);
                    // Builds one HTML font span per tag, coloured by the tag's colour and followed
                    // by two spaces. The span text is PHT_VALUE when it is non-blank and the tag
                    // name otherwise. Example: two tags give "<font color='c1'>A  </font><font
                    // color='c2'>B  </font>".
                    StringBuilder concatenatedText = new StringBuilder();
                    for (ProspectHasTags pht:prospectModelList.get(position).getProspectHasTags()) {
                        concatenatedText.append("<font ");
                        // Requires each tag entry to have a non-null tag and tag colour.
                        concatenatedText.append("color='").append(pht.getTag().getTagColor().getTCL_COLOR()).append("'>");
                        if (pht.getPHT_VALUE()!=null && !pht.getPHT_VALUE().trim().isEmpty()){
                            concatenatedText.append(pht.getPHT_VALUE());
                        }else {
                            concatenatedText.append(pht.getTag().getTAG_NAME());
                        }
                        concatenatedText.append("  ");
                        concatenatedText.append("</font>");
                    }
                    holder.tags.setText(HtmlCompat.fromHtml(concatenatedText.toString(),HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.tags.setVisibility(View.GONE);
                }
                // Tints the interest indicator by classification: 1 high, 2 medium, 3 low. Any
                // other id falls back to white.
                switch (prospectModelList.get(position).getClasificacionProspectoID()){
                    case 1://alto
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(),R.color.prospectInterestHigh,null));
                        break;
                    case 2://medio
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(),R.color.prospectInterestMedium,null));
                        break;
                    case 3://bajo
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(),R.color.prospectInterestLow,null));
                        break;
                    default:
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(),R.color.white,null));
                        break;
                }
                // The branch line is shown only when the branch name is non-blank; otherwise it is
                // hidden entirely.
                if (prospectModelList.get(position).getSucursal()!=null && prospectModelList.get(position).getSucursal().getNombre()!=null && !prospectModelList.get(position).getSucursal().getNombre().trim().isEmpty()){
                    holder.prospectBranch.setVisibility(View.VISIBLE);
                    holder.prospectBranch.setText(prospectModelList.get(position).getSucursal().getNombre());
                } else {
                    holder.prospectBranch.setVisibility(View.GONE);
                }
                // Takes the first character of the first name and of the surnames and upper-cases
                // them. Example: "ana" and "lópez" give "AL". A blank field adds nothing.
                String iniciales ="";
                if ((prospectModelList.get(position).getNombre() != null) && !prospectModelList.get(position).getNombre().trim().isEmpty()){
                    iniciales += prospectModelList.get(position).getNombre().charAt(0);
                }
                if ((prospectModelList.get(position).getApellidos() != null) && !prospectModelList.get(position).getApellidos().trim().isEmpty()){
                    iniciales += prospectModelList.get(position).getApellidos().charAt(0);
                }
                holder.Initials.setText(iniciales.toUpperCase());
                // For any person type other than 2, the name is built as treatment, first name and
                // surnames. A space goes between first name and surnames only when the first name
                // is present. Example: "Lic.", "Ana", "López" gives "Lic. Ana López", and a null
                // first name gives "Lic. López". Type 2 shows the business name instead.
                String prospectoNombre ="";
                if (prospectModelList.get(position).getTipoPersona() != 2) {
                    if (prospectModelList.get(position).getTratamiento() != null) {
                        prospectoNombre = prospectModelList.get(position).getTratamiento() + " ";
                    }
                    if (prospectModelList.get(position).getNombre() != null) {
                        prospectoNombre += prospectModelList.get(position).getNombre();
                    }
                    if (prospectModelList.get(position).getApellidos() != null) {
                        prospectoNombre += (prospectModelList.get(position).getNombre() != null ? " " : "") + prospectModelList.get(position).getApellidos();
                    }
                }else{
                    if (prospectModelList.get(position).getRazonSocial()!=null){
                        prospectoNombre = prospectModelList.get(position).getRazonSocial();
                    }
                }
                holder.prospectName.setText(prospectoNombre);
                // With the "d01" permission the second line shows the principal executive's full
                // name, or "-". Without it the line shows the prospect's email, or empty text.
                if (SharedPreferencesUtilities.getInstance().getPERMISOS(context).contains("d01")) {
                    if (prospectModelList.get(position).getProspectoHasEjecutivos()!=null && prospectModelList.get(position).getProspectoHasEjecutivos().size()>0){
                        // Starts as an empty placeholder, so if no entry is flagged principal, the
                        // check below shows "-" whenever that placeholder has no user or full
                        // name.
                        ProspectoHasEjecutivos principal = new ProspectoHasEjecutivos();
                        for (ProspectoHasEjecutivos phe:prospectModelList.get(position).getProspectoHasEjecutivos()) {
                            if (phe.isPrincipal()){
                                principal = phe;
                                break;
                            }
                        }
                        if ((principal.getUsuario()!=null) && (principal.getUsuario().getNombreCompleto()!=null) && !principal.getUsuario().getNombreCompleto().isEmpty()){
                            holder.ejecutiveName.setText(principal.getUsuario().getNombreCompleto());
                        }else{
                            holder.ejecutiveName.setText("-");
                        }
                    }else{
                        holder.ejecutiveName.setText("-");
                    }
                } else {
                    StringBuilder msg = new StringBuilder();
                    if (prospectModelList.get(position).getEmail()!=null && !prospectModelList.get(position).getEmail().trim().isEmpty()){
                        msg.append(prospectModelList.get(position).getEmail());
                    }
                    holder.ejecutiveName.setText(msg.toString());
                }
                // Selects how a tap on a card behaves; the long-press delete is attached only
                // outside appointment creation.
                if (origin.equals("appointmentCreation")){
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The hosting activity is cast to AppointmentAddModifier, so this
                            // branch assumes that activity type. The chosen prospect's full name
                            // and id are copied into its fields, and then the back stack is popped
                            // to return to the form.
                            FragmentManager fragManager = caller.getFragmentManager();
                            if ((caller.getActivity()!=null) && (((AppointmentAddModifier)caller.getActivity()).prospect!=null)){
                                ((AppointmentAddModifier)caller.getActivity()).prospect.setText(prospectModelList.get(position).getNombreCompleto());
                                ((AppointmentAddModifier)caller.getActivity()).prospectId = prospectModelList.get(position).getProspectoID();
                                ((AppointmentAddModifier)caller.getActivity()).activityToSend.setProspectoID(prospectModelList.get(position).getProspectoID());
                            }
                            // The pop happens even when no activity was available to receive the
                            // selection.
                            if (fragManager!=null){
                                fragManager.popBackStack();
                            }
                        }
                    });
                }else{
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the whole ProspectModel as a Parcelable under the key
                            // "prospect". The listener reads the item at the position captured
                            // when this row was bound.
                            Intent intent = new Intent(context, ProspectDetailAlter.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("prospect",prospectModelList.get(position));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // Hands the id, the quote count and the row position to the caller for
                            // deletion. Returning true consumes the long press, so no click fires
                            // after it.
                            caller.deleteProspect(prospectModelList.get(position).getProspectoID(), prospectModelList.get(position).getNumeroCotizaciones(), position);
                            return true;
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the trailing see-more row; it is counted even while loading.
        return prospectModelList.size() + 1;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolderData holder) {
        // Badges are built only for prospect rows that have a valid adapter position; the trailing
        // row is skipped.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition()<prospectModelList.size()){
            if (prospectModelList.get(holder.getAdapterPosition()).getProspectoHasEjecutivos()!=null && prospectModelList.get(holder.getAdapterPosition()).getProspectoHasEjecutivos().size()>0){
                /*
                coloca los ejecutivos en cada prospecto y los muestra con las iniciales del ejecutivo y en color azul
                 */
                holder.bottomContainer.setVisibility(View.VISIBLE);
                // Attaching happens after binding, so these settings override whatever
                // onBindViewHolder left for the bottom area.
                holder.bottomButtonContainer.setVisibility(View.VISIBLE);
                // Counts every executive but draws a badge for at most the first 7 (index 0–6).
                // Example: 10 executives give 7 initials badges plus a "+3" badge.
                int index = 0;
                for (ProspectoHasEjecutivos prospectoHasEjecutivo : prospectModelList.get(holder.getAdapterPosition()).getProspectoHasEjecutivos()) {
                    if (index<7){
                        prospectoHasEjecutivo.isPrincipal();
                        //crear el objeto
                        TextView textView = new TextView(this.context);
                        // Each badge is a 24dp square converted to pixels, with a 10px left margin
                        // between badges.
                        int width = UiUtilities.dp2px(24,this.context);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, width);
                        params1.setMargins(10,0,0,0);
                        //asignar la información
                        textView.setLayoutParams(params1);
                        String iniciales = "";
                        // Unlike the principal lookup in onBindViewHolder, this step requires
                        // every executive entry to have a non-null user.
                        if ((prospectoHasEjecutivo.getUsuario().getNombre() != null) && !prospectoHasEjecutivo.getUsuario().getNombre().trim().isEmpty()){
                            iniciales += prospectoHasEjecutivo.getUsuario().getNombre().charAt(0);
                        }
                        if ((prospectoHasEjecutivo.getUsuario().getApellidoPaterno() != null) && !prospectoHasEjecutivo.getUsuario().getApellidoPaterno().trim().isEmpty()){
                            iniciales += prospectoHasEjecutivo.getUsuario().getApellidoPaterno().charAt(0);
                        }
                        textView.setTextColor(ResourcesCompat.getColor(caller.getResources(),R.color.white,null));
                        textView.setBackground(ResourcesCompat.getDrawable(caller.getResources(),R.drawable.circular_blue_prospecto_image,null));
                        textView.setText(iniciales.toUpperCase());
                        textView.setTypeface(null,Typeface.BOLD);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        textView.setPadding(8,8,8,8);
                        holder.bottomButtonContainer.addView(textView);
                    }
                    index++;
                }
                // After the loop, index holds the total executive count. The overflow badge shows
                // how many were left out and uses a fixed 50px square.
                if (index>7){
                    TextView textView = new TextView(this.context);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(50, 50);
                    params1.setMargins(8,0,0,0);
                    textView.setLayoutParams(params1);
                    String iniciales = "+"+(index-7);
                    textView.setTextColor(ResourcesCompat.getColor(caller.getResources(),R.color.white,null));
                    textView.setBackground(ResourcesCompat.getDrawable(caller.getResources(),R.drawable.circular_blue_prospecto_image,null));
                    textView.setText(iniciales.toUpperCase());
                    textView.setTypeface(null,Typeface.BOLD);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                    holder.bottomButtonContainer.addView(textView);
                }
            }else{
                // With no executives, this clears the second line set during binding, including
                // the email or "-" fallback, and hides the bottom area.
                holder.ejecutiveName.setText("");
                holder.bottomContainer.setVisibility(View.GONE);
            }
        }
        super.onViewAttachedToWindow(holder);
    }
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolderData holder) {
        // Attaching only adds badges and never clears them, so removing them on detach keeps a
        // recycled or re-attached row from stacking duplicates.
        if (holder.bottomButtonContainer!=null){
            holder.bottomButtonContainer.removeAllViews();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Both card layouts share this holder. Views whose ids are absent from the inflated layout are
     * left null by findViewById, so code that reaches a field on the wrong row type has to check
     * for null.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {
        Button Initials;
        TextView prospectName;
        TextView ejecutiveName;
        CardView cardContainer;
        CardView loadingContainer;
        TextView seeMore;
        ProgressBar progress;
        RelativeLayout bottomContainer;
        LinearLayout bottomButtonContainer;
        ImageView signalBall;
        TextView prospectBranch;
        TextView tags;
        public ViewHolderData(@NonNull View view) {
            super(view);
            Initials = view.findViewById(R.id.prospectImage);
            prospectName = view.findViewById(R.id.prospectName);
            ejecutiveName = view.findViewById(R.id.prospectEjecutive);
            cardContainer = view.findViewById(R.id.prospectCardContainer);
            loadingContainer = view.findViewById(R.id.loadingContainer);
            seeMore = view.findViewById(R.id.seeMore);
            progress = view.findViewById(R.id.progressCircleProspect);
            bottomContainer = view.findViewById(R.id.bottomContainer);
            bottomButtonContainer = view.findViewById(R.id.bottomButtonContainer);
            signalBall = view.findViewById(R.id.prospectSignalBall);
            prospectBranch = view.findViewById(R.id.prospectBranch);
            tags = view.findViewById(R.id.prospectTag);
        }
    }
}
