/*
 * Lists products with versions for an AssignProducts screen, with one extra trailing row that
 * loads the next page. Product rows show name, description (or "-"), a "$"-prefixed price and a
 * check mark. Tapping a row flips the model's selected flag and the mark together, so the
 * selection lives in the shared productList. Tapping "see more" increments caller.currentPage and
 * calls caller.getProducts with that page and the trimmed search text. updateList then announces
 * the appended rows and refreshes the whole list.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Models.Prospects.ProductoHasVersion;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.AssignProducts;
import com.lanvivan.crm_android.R;

import java.util.Arrays;
import java.util.List;

public class AssignProductsAdapter extends RecyclerView.Adapter<AssignProductsAdapter.ViewHolderData> {


    private Context context;

    public List<ProductoHasVersion> productList;
    /**
     * Four empty placeholder models in a fixed-size list.
     */
    public List<ProductoHasVersion> loadingList= Arrays.asList(new ProductoHasVersion(), new ProductoHasVersion(), new ProductoHasVersion(), new ProductoHasVersion());

    /**
     * Set only in the constructor. While true, rows with a card container show the placeholder.
     */
    private boolean loading;
    /**
     * Supplies currentPage, searchEdit and getProducts, which the pager row uses to request more
     * results.
     */
    private AssignProducts caller;

    public AssignProductsAdapter(){}
    public AssignProductsAdapter(List<ProductoHasVersion> productList, Context context, boolean loading, AssignProducts caller){
        this.context=context;
        this.productList=productList;
        this.loading=loading;
        this.caller=caller;
    }

    /**
     * Example: 10 products grow to 20 with updateList(10,10). The insert moves the pager to 20,
     * which getItemCount()-1 also gives. notifyDataSetChanged then rebinds every row anyway, so
     * each holder shows its model's current state.
     */
    public void updateList(int position, int positionEnd){
        this.notifyItemRangeInserted(position,positionEnd);
        //The full refresh below keeps the list fully updated at some performance cost
        this.notifyItemChanged(getItemCount()-1);
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The pager row gets card_last_item, and every product row gets card_product.
        if(viewType==R.layout.card_product){
            view= LayoutInflater.from(context).inflate(R.layout.card_product,parent,false);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.card_last_item,parent,false);
        }
        return new ViewHolderData(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 products, positions 0 to 2 are products and 3 is the pager row.
        return  position == productList.size()? R.layout.card_last_item:R.layout.card_product;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderData holder, final int position) {

        if(loading){
            // The check skips holders whose layout has no card container.
            if(holder!=null&&holder.cardContainer!=null){
                holder.cardContainer.setVisibility(View.GONE);
                holder.loadingContainer.setVisibility(View.VISIBLE);
            }
        }
        else{

            // When the list is empty, the else branch hides seeMore, so no paging is offered with
            // no results.
            if(productList.size()>0){

                if(position == productList.size()){
                    //last item: "see more" button
                    holder.progress.setVisibility(View.INVISIBLE);
                    holder.seeMore.setVisibility(View.VISIBLE);
                    holder.seeMore.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.crmHardBlue, null));
                    // The row itself takes no clicks; only the seeMore text reacts.
                    holder.itemView.setEnabled(false); //we don't need click events here

                    holder.seeMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Hiding and disabling the button before the request keeps a second
                            // tap from requesting the same page twice.
                            holder.seeMore.setClickable(false);
                            holder.seeMore.setVisibility(View.GONE);
                            holder.progress.setVisibility(View.VISIBLE);

                            holder.seeMore.setClickable(false);
                            holder.seeMore.setVisibility(View.GONE);
                            holder.progress.setVisibility(View.VISIBLE);

                            //Increase main callers page number
                            caller.currentPage=caller.currentPage+1;

                            //Request the next page of products with the current search text
                            caller.getProducts(caller.currentPage, caller.searchEdit.getText().toString().trim());
                        }
                    });

                }
                else {

                    holder.loadingContainer.setVisibility(View.GONE);
                    holder.cardContainer.setVisibility(View.VISIBLE);
                    // The mark follows the model flag on each bind, so recycled holders show the
                    // right state.
                    if(productList.get(position).isSelected()){
                        holder.productSelected.setVisibility(View.VISIBLE);
                    }
                    else{
                        holder.productSelected.setVisibility(View.GONE);
                    }
                    holder.productName.setText(productList.get(position).getCompleteName());

                    // Falls back to "-" when the product, its description, or the trimmed
                    // description is missing or empty.
                    if(productList.get(position).getProducto()!=null
                            &&productList.get(position).getProducto().getDescripcion()!=null
                            &&!productList.get(position).getProducto().getDescripcion().trim().isEmpty()){
                        holder.productDescription.setText(productList.get(position).getProducto().getDescripcion());
                    }
                    else {
                        holder.productDescription.setText("-");
                    }

                    // The price is formatted with ModulesHelper.decimalFormat and shown after "$
                    // ".
                    holder.productPrice.setText("$ "+ ModulesHelper.decimalFormat.format(productList.get(position).getPrecio()));

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if(productList.get(position).isSelected()){
                                productList.get(position).setSelected(false);
                                holder.productSelected.setVisibility(View.GONE);
                            }
                            else{
                                productList.get(position).setSelected(true);
                                holder.productSelected.setVisibility(View.VISIBLE);
                            }


                        }
                    });


                }

            }else {
                holder.seeMore.setVisibility(View.GONE);
            }

        }




    }

    @Override
    public int getItemCount() {


        // One extra row for the pager. The count is also used while loading.
        return productList.size()+1;
    }

    /**
     * Shared by both layouts. A field stays null when the inflated layout lacks its id.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {

        ImageView productIcon;
        TextView productName;
        TextView productDescription;
        TextView productPrice;
        ImageView productSelected;
        CardView cardContainer;
        CardView loadingContainer;
        TextView seeMore;
        ProgressBar progress;

        public ViewHolderData(View item){
            super(item);

            this.productIcon=item.findViewById(R.id.productCardImage);
            this.productName=item.findViewById(R.id.ProductCardName);
            this.productDescription=item.findViewById(R.id.ProductCardDescription);
            this.productPrice=item.findViewById(R.id.productCardPrice);
            this.productSelected=item.findViewById(R.id.productSelected);
            this.cardContainer=item.findViewById(R.id.productCardContainer);
            this.loadingContainer=item.findViewById(R.id.loadingProductContainer);
            this.seeMore=item.findViewById(R.id.seeMore);
            this.progress=item.findViewById(R.id.progressCircleProspect);
        }

    }
}
