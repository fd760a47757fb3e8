/*
 * Backs a RecyclerView of prospects, followed by one extra footer row whose "see more" button asks
 * the owning Prospectos fragment for the next page. Each prospect row shows coloured HTML tags, an
 * interest dot tinted by classification ID, the branch, initials and a display name. The second
 * line holds either the principal executive or the email, depending on the "d01" permission.
 * Executive avatar circles are added to the bottom strip when a row attaches and removed when it
 * detaches. The origin string picks the click behaviour: fill the appointment form and pop back,
 * or open the detail screen, with a long press to delete.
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
import com.lanvivan.crm_android.Modules.TabHub.TabFragments.Prospectos;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Item positions 0 to size-1 are prospect cards and position size is the footer, so every position
 * check in the adapter compares against prospectModelList.size().
 */
public class ProspectAdapter extends RecyclerView.Adapter<ProspectAdapter.ViewHolderData> {

    /**
     * Holds the caller's list itself, not a copy, so the caller adds rows to it and then calls
     * updateList or healLastItem to refresh the view.
     */
    public List<ProspectModel> prospectModelList = new ArrayList<>();
    public List<ProspectModel> loadingList = Arrays.asList(new ProspectModel(), new ProspectModel(),
            new ProspectModel(), new ProspectModel());
    private Context context;
    /**
     * While true, binding only hides the card container, and the null check lets footer holders
     * pass untouched.
     */
    public boolean loading;
    /**
     * Supplies the page counter, search box, page loading, deletion and host activity used by the
     * click handlers.
     */
    private Prospectos caller;
    /**
     * Only "appointmentCreation" switches rows to the pick-and-return behaviour; any other value
     * gives detail-on-click and delete-on-long-press.
     */
    private String origin;

    /**
     * Leaves context, caller and origin null, so binding a prospect row needs the five-argument
     * constructor.
     */
    public ProspectAdapter() {
        super();
    }

    public ProspectAdapter(List<ProspectModel> models, Context con, boolean isLoading,
                           Prospectos fragment, String callerFragment) {
        this.context = con;
        this.prospectModelList = models;
        this.loading = isLoading;
        this.caller = fragment;
        this.origin = callerFragment;
    }

    /**
     * After the caller appends newItems rows at positionStart, the footer has moved to index size
     * and is rebound to reset its progress and button. For example, with 20 rows and 10 appended
     * at 20, positions 20 to 29 are inserted and the footer at 30 is refreshed.
     */
    public void updateList(int positionStart, int newItems) {
        notifyItemRangeInserted(positionStart, newItems);
        notifyItemChanged(prospectModelList.size());
    }

    /**
     * Rebinds only the footer at index size, restoring the "see more" button without inserting
     * rows.
     */
    public void healLastItem() {
        notifyItemChanged(prospectModelList.size());
    }

    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == R.layout.card_prospect)
            view = LayoutInflater.from(context).inflate(R.layout.card_prospect, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.card_last_item, parent, false);

        return new ViewHolderData(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 prospects, positions 0 to 4 get card_prospect and position 5 gets card_last_item.
        return position == prospectModelList.size() ? R.layout.card_last_item : R.layout.card_prospect;
    }

    @Override
    public void onBindViewHolder(ViewHolderData holder, final int position) {
        if (this.loading) {
            if (holder != null && holder.cardContainer != null) {
                holder.cardContainer.setVisibility(View.GONE);
            }
        } else {
            // Footer row: shows the button, hides the spinner and disables the row itself so that
            // only the button reacts.
            if (position == prospectModelList.size()) {
                holder.progress.setVisibility(View.INVISIBLE);
                holder.seeMore.setVisibility(View.VISIBLE);
                holder.itemView.setEnabled(false);
                holder.seeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hiding the button and showing the spinner blocks a second page request
                        // until the footer is rebound by updateList or healLastItem.
                        holder.seeMore.setClickable(false);
                        holder.seeMore.setVisibility(View.GONE);
                        holder.progress.setVisibility(View.VISIBLE);
                        // The page counter lives on the fragment and is incremented before the
                        // request, and the trimmed search text filters the new page.
                        caller.currentPage = caller.currentPage + 1;
                        caller.getProspects(caller.currentPage, 1,
                                caller.searchEdit.getText().toString().trim());
                    }
                });
            } else {
                // Explicit visibility on both branches throughout binding matters because recycled
                // holders keep the state of their previous prospect.
                holder.loadingContainer.setVisibility(View.GONE);
                // Llenado de etiquetas
                if (prospectModelList.get(position).getProspectHasTags() != null &&
                        prospectModelList.get(position).getProspectHasTags().size() > 0) {
                    holder.tags.setVisibility(View.VISIBLE);
                    // Each tag becomes a font element in its colour, using the tag value when it
                    // is non-blank and otherwise the tag name. For example, name "VIP" with colour
                    // "#ff0000" and no value yields <font color='#ff0000'>#VIP  </font>, and the
                    // two spaces separate the tags.
                    StringBuilder tagText = new StringBuilder();
                    for (ProspectHasTags tag : prospectModelList.get(position).getProspectHasTags()) {
                        tagText.append("<font ");
                        tagText.append("color='");
                        tagText.append(tag.getTag().getTagColor().getTCL_COLOR());
                        tagText.append("'>");
                        tagText.append("#");
                        if (tag.getPHT_VALUE() != null && !tag.getPHT_VALUE().trim().isEmpty()) {
                            tagText.append(tag.getPHT_VALUE());
                        } else {
                            tagText.append(tag.getTag().getTAG_NAME());
                        }
                        tagText.append("  ");
                        tagText.append("</font>");
                    }
                    holder.tags.setText(HtmlCompat.fromHtml(tagText.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.tags.setVisibility(View.GONE);
                }
                // Pintado de la bola de indicador de interes
                switch (prospectModelList.get(position).getClasificacionProspectoID()) {
                    case 1: //Interes alto
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.prospectInterestHigh, null));
                        break;
                    case 2: //Interes medio
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.prospectInterestMedium, null));
                        break;
                    case 3: //Interes bajo
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.prospectInterestLow, null));
                        break;
                    default:
                        holder.signalBall.setImageTintList(ResourcesCompat.getColorStateList(context.getResources(), R.color.white, null));
                }
                //Mostrando la sucursal al usuario en caso de tener valor
                if (prospectModelList.get(position).getSucursal() != null
                        && prospectModelList.get(position).getSucursal().getNombre() != null
                        && !prospectModelList.get(position).getSucursal().getNombre().trim().isEmpty()) {
                    holder.prospectBranch.setVisibility(View.VISIBLE);
                    holder.prospectBranch.setText(prospectModelList.get(position).getSucursal().getNombre());
                } else
                    holder.prospectBranch.setVisibility(View.GONE);
                // Takes the first character of the name and of the surnames when each is
                // non-blank. For example, "ana" and "lópez" give "AL", and with both missing the
                // button shows empty text.
                String initialsWidget = "";

                if (prospectModelList.get(position).getNombre() != null && !prospectModelList.get(position).getNombre().trim().isEmpty())
                    initialsWidget += prospectModelList.get(position).getNombre().charAt(0);
                if (prospectModelList.get(position).getApellidos() != null && !prospectModelList.get(position).getApellidos().trim().isEmpty())
                    initialsWidget += prospectModelList.get(position).getApellidos().charAt(0);

                holder.Initials.setText(initialsWidget.toUpperCase());

                // TipoPersona 2 shows the business name, or "" if it is null. Any other value
                // joins treatment, name and surnames, skipping null parts. For example, "Sr.",
                // "Juan" and null give "Sr. Juan ".
                String wholeName = prospectModelList.get(position).getTipoPersona()
                        != 2 ? (((prospectModelList.get(position).getTratamiento() != null)
                        ? prospectModelList.get(position).getTratamiento() + " " : "") +
                        (prospectModelList.get(position).getNombre() != null ? prospectModelList.get(position).getNombre() : "") + " " +
                        (prospectModelList.get(position).getApellidos() != null ? prospectModelList.get(position).getApellidos() : "")) :
                        (prospectModelList.get(position).getRazonSocial() != null)
                                ? prospectModelList.get(position).getRazonSocial() : "";

                holder.prospectName.setText(wholeName);

                // With permission "d01" the line shows the principal executive's full name, or
                // "-". Without it the line shows the email, or empty text when the email is blank.
                if (SharedPreferencesUtilities.getInstance().getPERMISOS(context).contains("d01")) {
                    if (prospectModelList.get(position).getProspectoHasEjecutivos() != null
                            && prospectModelList.get(position).getProspectoHasEjecutivos().size() > 0) {
                        // Starts from a new, unpopulated instance, so that when no entry is
                        // flagged principal, the checks below run against it rather than against
                        // null.
                        ProspectoHasEjecutivos auxEjecutivo = new ProspectoHasEjecutivos();
                        for (ProspectoHasEjecutivos ejecutivo : prospectModelList.get(position).getProspectoHasEjecutivos()) {
                            if (ejecutivo.isPrincipal()) {
                                auxEjecutivo = ejecutivo;
                                break;
                            }
                        }
                        if (auxEjecutivo.getUsuario() != null && auxEjecutivo.getUsuario().getNombreCompleto() != null
                                && !auxEjecutivo.getUsuario().getNombreCompleto().isEmpty())
                            holder.ejecutiveName.setText(auxEjecutivo.getUsuario().getNombreCompleto());
                        else
                            holder.ejecutiveName.setText("-");

                    } else
                        holder.ejecutiveName.setText("-");

                } else {
                    StringBuilder contactInfo = new StringBuilder();
                    if (prospectModelList.get(position).getEmail() != null &&
                            !prospectModelList.get(position).getEmail().trim().isEmpty()) {
                        contactInfo.append(prospectModelList.get(position).getEmail());
                    }

                    holder.ejecutiveName.setText(contactInfo.toString());
                }

                if (origin.equals("appointmentCreation")) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The manager is read before touching the activity, so the back stack
                            // is still popped when the activity is null.
                            FragmentManager manager = caller.getFragmentManager();
                            // This origin requires the host activity to be an
                            // AppointmentAddModifier, since it is cast without a type check.
                            if (caller.getActivity() != null &&
                                    ((AppointmentAddModifier) caller.getActivity()).prospect != null) {
                                ((AppointmentAddModifier) caller.getActivity()).prospect.setText(prospectModelList.get(position).getNombreCompleto());
                                ((AppointmentAddModifier) caller.getActivity()).prospectId = prospectModelList.get(position).getProspectoID();
                                ((AppointmentAddModifier) caller.getActivity()).activityToSend.setProspectoID(prospectModelList.get(position).getProspectoID());

                                // The executive is only filled when the form's executive field is
                                // empty, which keeps a choice already made. Every principal entry
                                // is written in turn, so the last one wins.
                                if (((AppointmentAddModifier) caller.getActivity()).executive.getText().toString().trim().isEmpty() &&
                                        prospectModelList.get(position).getProspectoHasEjecutivos() != null &&
                                        prospectModelList.get(position).getProspectoHasEjecutivos().size() > 0) {
                                    for (ProspectoHasEjecutivos ejecutivo : prospectModelList.get(position).getProspectoHasEjecutivos()) {
                                        if (ejecutivo.isPrincipal()) {
                                            ((AppointmentAddModifier) caller.getActivity()).executive.setText(ejecutivo.getUsuario().getNombreCompleto());
                                            ((AppointmentAddModifier) caller.getActivity()).executiveid = ejecutivo.getUsuarioID();
                                            ((AppointmentAddModifier) caller.getActivity()).activityToSend.setUsuarioID(ejecutivo.getUsuarioID());
                                        }
                                    }
                                }
                            }
                            // Popping the back stack returns the user to the appointment form
                            // after a prospect is picked.
                            if (manager != null) {
                                manager.popBackStack();
                            }
                        }
                    });
                } else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the prospect and its adapter position, and request code 1337
                            // tags the result delivered to the host activity.
                            Intent detailIntent = new Intent(context, ProspectDetailAlter.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("prospect", prospectModelList.get(position));
                            bundle.putInt("position", position);
                            detailIntent.putExtras(bundle);
                            caller.getActivity().startActivityForResult(detailIntent, 1337);
                        }
                    });
                    // Sends the prospect ID, quote count and position to the fragment's
                    // deleteProspect. Returning true consumes the long press so the click listener
                    // does not also fire.
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            caller.deleteProspect(prospectModelList.get(position).getProspectoID(),
                                    prospectModelList.get(position).getNumeroCotizaciones(), position);
                            return true;
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer, so an empty list still shows a single footer row.
        return prospectModelList.size() + 1;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolderData holder) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() < this.prospectModelList.size()) {
            // Counts every executive, but only the first 7 get a circle, and the total feeds the
            // overflow badge below.
            int i = 0;
            if (prospectModelList.get(holder.getAdapterPosition()).getProspectoHasEjecutivos() != null &&
                    prospectModelList.get(holder.getAdapterPosition()).getProspectoHasEjecutivos().size() > 0) {
                holder.bottomContainer.setVisibility(View.VISIBLE);
                holder.bottomButtonContainer.setVisibility(View.VISIBLE);
                for (final ProspectoHasEjecutivos ejecutivo : prospectModelList.get(holder.getAdapterPosition()).getProspectoHasEjecutivos()) {
                    if (i < 7) {
                        if (ejecutivo.isPrincipal()) {
                        }
                        TextView row = new TextView(context);
                        // Circles are 24dp square, converted to pixels for the current screen
                        // density.
                        int size = UiUtilities.dp2px(24, context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                        params.setMargins(10, 0, 0, 0);
                        row.setLayoutParams(params);

                        String initials = "";
                        if (ejecutivo.getUsuario().getNombre() != null && !ejecutivo.getUsuario().getNombre().trim().isEmpty())
                            initials += ejecutivo.getUsuario().getNombre().charAt(0);
                        if (ejecutivo.getUsuario().getApellidoPaterno() != null && !ejecutivo.getUsuario().getApellidoPaterno().trim().isEmpty())
                            initials += ejecutivo.getUsuario().getApellidoPaterno().charAt(0);

                        row.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.white, null));
                        row.setBackground(ResourcesCompat.getDrawable(caller.getResources(), R.drawable.circular_blue_prospecto_image, null));
                        row.setText(initials.toUpperCase());
                        row.setTypeface(null, Typeface.BOLD);
                        row.setGravity(Gravity.CENTER);
                        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        row.setPadding(8, 8, 8, 8);
                        holder.bottomButtonContainer.addView(row);
                    }
                    i++;
                }

                // Executives beyond seven collapse into one badge: 10 executives give 7 circles
                // plus "+3", while exactly 7 gives no badge.
                if (i > 7) {
                    TextView row = new TextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
                    params.setMargins(8, 0, 0, 0);
                    row.setLayoutParams(params);

                    String initials = "+" + (i - 7);

                    row.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.white, null));
                    row.setBackground(ResourcesCompat.getDrawable(caller.getResources(), R.drawable.circular_blue_prospecto_image, null));
                    row.setText(initials.toUpperCase());
                    row.setTypeface(null, Typeface.BOLD);
                    row.setGravity(Gravity.CENTER);
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    holder.bottomButtonContainer.addView(row);
                }
            } else {
                // Runs after binding, so for a prospect without executives it blanks whatever
                // binding wrote in ejecutiveName, whether a name, "-" or an email.
                holder.ejecutiveName.setText("");
                holder.bottomContainer.setVisibility(View.GONE);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolderData holder) {
        // Removing the avatars on detach keeps the next attach from stacking duplicate circles.
        // The null check covers layouts without this container.
        if (holder.bottomButtonContainer != null) {
            holder.bottomButtonContainer.removeAllViews();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Serves both layouts, and any view missing from the inflated layout stays null after
     * findViewById.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {
        TextView tags, prospectName, ejecutiveName, prospectBranch;
        ImageView signalBall;
        Button Initials;
        CardView cardContainer, loadingContainer;
        TextView seeMore;
        RelativeLayout bottomContainer;
        LinearLayout bottomButtonContainer;
        ProgressBar progress;

        public ViewHolderData(View v) {
            super(v);
            Initials = v.findViewById(R.id.prospectImage);
            prospectName = v.findViewById(R.id.prospectName);
            ejecutiveName = v.findViewById(R.id.prospectEjecutive);
            cardContainer = v.findViewById(R.id.prospectCardContainer);
            this.loadingContainer = v.findViewById(R.id.loadingContainer);
            seeMore = v.findViewById(R.id.seeMore);
            this.progress = v.findViewById(R.id.progressCircleProspect);
            bottomContainer = v.findViewById(R.id.bottomContainer);
            bottomButtonContainer = v.findViewById(R.id.bottomButtonContainer);
            signalBall = v.findViewById(R.id.prospectSignalBall);
            this.prospectBranch = v.findViewById(R.id.prospectBranch);
            this.tags = v.findViewById(R.id.prospectTag);
        }
    }
}
