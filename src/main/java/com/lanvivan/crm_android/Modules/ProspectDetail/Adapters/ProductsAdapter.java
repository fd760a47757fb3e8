/*
 * Lists a prospect's products in a RecyclerView, with one extra footer row after the last product
 * that loads the next page. productList is read in place and shared with the Products fragment
 * (caller); the caller's page counter, prospect id and search text drive each page request. When
 * origin is "appointmentCreation", tapping a product copies it into the host
 * AppointmentAddModifier and pops the back stack. For any other origin, a long press opens a
 * delete menu and confirmation dialog that end in caller.removeProspectProduct. While the loading
 * flag is set, rows show a placeholder container instead of product data.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoResponse;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Products;
import com.lanvivan.crm_android.Modules.TabHub.AppointmentAddModify.AppointmentAddModifier;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.UiUtilities;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolderData>{

    /**
     * Read in place rather than copied, so the caller appends to this same list and then calls
     * updateList; its size is also the footer's position.
     */
    public List<ProductoResponse> productList;
    private Context context;
    private boolean loading;
    private Products caller;
    /**
     * Compared with equals in onBindViewHolder, so it must not be null; any value other than
     * "appointmentCreation", including the default empty string, selects delete mode.
     */
    private String origin = "";
    public List<ProductoResponse> loadingList = Arrays.asList(
            new ProductoResponse(),
            new ProductoResponse(),
            new ProductoResponse(),
            new ProductoResponse()
    );

    /**
     * Leaves productList, context and caller unset; getItemCount dereferences productList, so it
     * must be assigned before the adapter is attached.
     */
    public ProductsAdapter(){}

    public ProductsAdapter(List<ProductoResponse> productList, Context context, boolean loading, Products caller, String origin){
       this.context=context;
       this.productList=productList;
       this.loading = loading;
       this.caller = caller;
       this.origin = origin;
    }

    /**
     * Example: with 10 products and 10 appended, offset 10 and total 10 insert positions 10–19,
     * pushing the old footer to 20 (getItemCount is 21); notifyItemChanged(20) rebinds that
     * footer, hiding its spinner and showing "see more" again.
     */
    public void updateList(int offset, int totalNewActivities){
        this.notifyItemRangeInserted(offset, totalNewActivities);
        this.notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Rebinds every row including the footer, for cases a range insert cannot describe.
     */
    public void healLastChildren(){
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int resId) {
        // The int is the view type, which getItemViewType sets to a layout id, so it selects which
        // layout to inflate.
        View v = resId == R.layout.card_product
                ? LayoutInflater.from(context).inflate(R.layout.card_product, parent,false)
                : LayoutInflater.from(context).inflate(R.layout.card_last_item, parent,false);

        return new ViewHolderData(v);
    }

    // The extra position after the last product holds the "see more" footer
    public int getItemViewType(int pos){
        return pos == productList.size()
                ? R.layout.card_last_item
                : R.layout.card_product;
    }




    @Override
    public void onBindViewHolder(@NonNull final ViewHolderData holder, final int position) {
        // Applies to every position, including the footer; holders whose layout has no
        // cardContainer view skip the swap because findViewById returned null.
        if(loading){
            if (holder != null && holder.cardContainer != null) {
                holder.cardContainer.setVisibility(View.GONE);
                holder.loadingContainer.setVisibility(View.VISIBLE);
            }
        }else {
            // With an empty list getItemCount is still 1, but that single footer row at position 0
            // is left unbound.
            if(productList.size() > 0) {
                if(position == productList.size()){
                    holder.progress.setVisibility(View.INVISIBLE);
                    holder.seeMore.setVisibility(View.VISIBLE);
                    // Disables the row itself so that only the seeMore text reacts to taps.
                    holder.itemView.setEnabled(false);
                    holder.seeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides the button and shows the spinner until the next page arrives
                            // and updateList rebinds the footer, so the same page is not requested
                            // twice.
                            holder.seeMore.setClickable(false);
                            holder.seeMore.setVisibility(View.GONE);
                            holder.progress.setVisibility(View.VISIBLE);
                            holder.seeMore.setClickable(false);
                            holder.seeMore.setVisibility(View.GONE);
                            holder.progress.setVisibility(View.VISIBLE);
                            // The page counter lives in the fragment and is incremented before the
                            // request; the trimmed search text keeps paging within the same
                            // filtered query.
                            caller.currentPage ++;
                            caller.getProspectProducts(caller.currentPage, caller.prospectId, caller.searchEdit.getText().toString().trim());

                        }
                    });
                }else{
                    // Rows can be recycled from a loading-state bind, so both containers are reset
                    // explicitly.
                    holder.loadingContainer.setVisibility(View.GONE);
                    holder.cardContainer.setVisibility(View.VISIBLE);
                    holder.productName.setText(productList.get(position).getFullName());
                    holder.productDescription.setText(productList.get(position).getProductoHasVersion().getProducto().getDescripcion());
                    // The price is prefixed with "$ " and formatted by
                    // ModulesHelper.decimalFormat.
                    holder.productPrice.setText("$ " + ModulesHelper.decimalFormat.format(productList.get(position).getProductoHasVersion().getPrecio()));
                    if(origin.equals("appointmentCreation")) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Fetched before the activity update, and the back stack is popped
                                // whether or not the product was copied, so the product list
                                // closes either way.
                                FragmentManager fragmentManager = caller.getFragmentManager();
                                // Casts the host activity to AppointmentAddModifier and, only when
                                // its prospect is set, writes the product's full name and
                                // ProductoHasVersionID into the activity's field, id and outgoing
                                // activity object.
                                if (caller.getActivity() != null && ((AppointmentAddModifier) caller.getActivity()).prospect != null) {
                                    ((AppointmentAddModifier) caller.getActivity()).product.setText(productList.get(position).getFullName());
                                    ((AppointmentAddModifier) caller.getActivity()).productoId = productList.get(position).getProductoHasVersionID();
                                    ((AppointmentAddModifier) caller.getActivity()).activityToSend.setProductoHasVersionID(productList.get(position).getProductoHasVersionID());

                                }
                                if (fragmentManager != null) {
                                    fragmentManager.popBackStack();
                                }
                            }
                        });
                    }else{
                        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // When offline, the long press is still consumed, but no menu
                                // opens.
                                if (!NetworkUtilities.isInternetAvaliable(context))
                                    return true;

                                // Anchored to the description text and aligned to its end edge.
                                PopupMenu menu = new PopupMenu(context, holder.productDescription, Gravity.END);
                                menu.inflate(R.menu.menu_delete);
                                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem menuItem) {
                                        // Only the delete item opens the dialog; other items fall
                                        // through to return false.
                                        if (menuItem.getItemId() == R.id.delete) {
                                            final Dialog dialog = new Dialog(context);
                                            dialog.setContentView(R.layout.dialog_two_button);
                                            final Button btnAceptar = dialog.findViewById(R.id.dialogAccept);
                                            final Button btnCancelar = dialog.findViewById(R.id.dialogCancel);
                                            final TextView dialogHead = dialog.findViewById(R.id.dialogHead);
                                            final TextView dialogBody = dialog.findViewById(R.id.dialogBody);
                                            dialogHead.setText(context.getResources().getString(R.string.deleteProductoHeader));
                                            dialogBody.setText(context.getResources().getString(R.string.deleteProductDisclaimer));
                                            btnAceptar.setText(context.getResources().getString(R.string.removeLabel));
                                            btnCancelar.setText(context.getResources().getString(R.string.cancel));
                                            btnAceptar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.redE, null));
                                            btnCancelar.setTextColor(ResourcesCompat.getColor(caller.getResources(), R.color.crmSoftBlue, null));
                                            // A transparent window background lets the dialog
                                            // layout's own shape show instead of the default
                                            // window frame.
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialog.show();

                                            // Runs on every dismissal, by either button or
                                            // otherwise, and hides the soft keyboard using the
                                            // fragment's view.
                                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    UiUtilities.closeSoftInputFromFragment(context, caller.getView());
                                                }
                                            });

                                            btnAceptar.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Both buttons are blocked while connectivity is
                                                    // rechecked and restored on both paths; offline, the
                                                    // dialog simply stays open.
                                                    btnAceptar.setClickable(false);
                                                    btnCancelar.setClickable(false);
                                                    if (!NetworkUtilities.isInternetAvaliable(context)) {
                                                        btnAceptar.setClickable(true);
                                                        btnCancelar.setClickable(true);
                                                        return;
                                                    } else {
                                                        btnAceptar.setClickable(true);
                                                        btnCancelar.setClickable(true);
                                                        // Removal is requested by ProductoHasVersionID;
                                                        // updating the list afterwards is left to the
                                                        // caller.
                                                        caller.removeProspectProduct(productList.get(position).getProductoHasVersionID());
                                                        dialog.dismiss();
                                                    }
                                                }
                                            });

                                            btnCancelar.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                        // Reports the menu click as not consumed even after the
                                        // dialog is shown.
                                        return false;
                                    }
                                });
                                menu.show();
                                // Consuming the long press keeps a normal click from firing after
                                // it.
                                return true;
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer row, counted even while loading.
        return productList.size()+1;
    }

    /**
     * One holder class serves both layouts; views missing from the inflated layout stay null,
     * which is why binding chooses branches by position.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder{
        ImageView productIcon;
        TextView productName;
        TextView productDescription;
        TextView productPrice;
        CardView cardContainer;
        CardView loadingContainer;
        TextView seeMore;
        ProgressBar progress;

        public ViewHolderData(View itemView) {
            super(itemView);
            productIcon = itemView.findViewById(R.id.productCardImage);
            productName = itemView.findViewById(R.id.ProductCardName);
            productDescription = itemView.findViewById(R.id.ProductCardDescription);
            productPrice = itemView.findViewById(R.id.productCardPrice);
            cardContainer = itemView.findViewById(R.id.productCardContainer);
            loadingContainer = itemView.findViewById(R.id.loadingProductContainer);
            seeMore = itemView.findViewById(R.id.seeMore);
            progress = itemView.findViewById(R.id.progressCircleProspect);
        }
    }
}
