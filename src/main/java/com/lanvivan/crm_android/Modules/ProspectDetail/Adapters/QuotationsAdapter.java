/*
 * Shows quotation cards in a RecyclerView, with a loading placeholder mode, a trailing footer that
 * asks the owning Quotations fragment for the next page, and a per-card PDF download. When a
 * Quotations caller is given, each card expands on tap to reveal its remaining concepts and a
 * download button. The download fetches the document through ConnectionManager, refreshing the
 * access token first when DataUtilities says it is due, writes the PDF to external storage and
 * hands it to DataUtilities.fileDisplayManager. Without a caller there is no footer, and cards
 * instead state how many concepts lie beyond the first two. Binding fills a card's fixed text,
 * while concept rows are built when a holder is attached to the window and removed when it is
 * detached, so attach and detach must stay paired. Network outcomes post their UI work to a
 * main-looper Handler, and the fragment's hitTheLights is switched on before a download and off
 * again by its outcome handlers.
 */
package com.lanvivan.crm_android.Modules.ProspectDetail.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Quotations.QuotationConceptModel;
import com.lanvivan.crm_android.Models.Quotations.QuotationModel;
import com.lanvivan.crm_android.Modules.Login.Login;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.Modules.ProspectDetail.Fragments.Quotations;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Positions 0 to size-1 map to quotationList entries in order. With a caller, position size is one
 * extra footer item whose see-more label loads the next page. Per-card state, such as whether the
 * hidden section is expanded, lives only in the holder's views and is reset when the holder is
 * detached.
 */
public class QuotationsAdapter extends RecyclerView.Adapter<QuotationsAdapter.ViewHolderData> {

    /**
     * Used to inflate rows, read colours, strings and drawables, check storage permissions and
     * display the saved file. It has to be non-null before any holder is created, because
     * inflation goes through it.
     */
    private Context context;
    /**
     * The list passed in is kept by reference, not copied, so items the owner appends to it are
     * seen here. Its size also marks the footer position when a caller is set.
     */
    public List<QuotationModel> quotationList;
    public List<QuotationModel> loadingList = Arrays.asList(new QuotationModel(), new QuotationModel(), new QuotationModel());
    /**
     * Set only in the constructor. While true, onBindViewHolder shows the loading placeholder on
     * every card, and the attach and detach hooks skip all concept work.
     */
    private boolean loading;
    /**
     * Owning fragment, or null. Non-null adds the footer item, the expand toggle and the PDF
     * download. Null gives the compact card, which only counts the extra concepts.
     */
    private Quotations caller;
    //ui manager
    private Handler UiUpdater = new Handler(Looper.getMainLooper());


    /**
     * Leaves context, list and caller null; getItemCount, getItemViewType and binding all read
     * quotationList, so the public field has to be set before the adapter is used.
     */
    public QuotationsAdapter(){ }

    /**
     * Stores the arguments as given. A null caller changes the item count and the card behaviour
     * as described on the fields.
     */
    public QuotationsAdapter(List<QuotationModel> quotationList, Context context, boolean loading, Quotations caller){
        this.context = context;
        this.quotationList = quotationList;
        this.loading = loading;
        this.caller = caller;
    }

    // **************************************************************************************
    // Recycler Functions
    // **************************************************************************************

    public void updateList(int newItems){ notifyItemRangeInserted(quotationList.size(), newItems); }

    /**
     * Rebinds the footer position, which is quotationList.size(); binding it again hides the
     * progress circle and shows the see-more label, undoing what the see-more click did. Example:
     * with 20 quotations, item 20 is refreshed. With an empty list the rebind changes nothing,
     * because binding skips an empty list.
     */
    public void healLastItem(){ this.notifyItemChanged(quotationList.size()); }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate from it
     * directly. Only the index equal to the list size gets the footer layout: for 10 quotations,
     * positions 0 to 9 are cards and 10 is the footer, which exists only when getItemCount adds it
     * for a caller.
     */
    @Override
    public int getItemViewType(int position){

        return (position == quotationList.size()) ?
                R.layout.card_last_item : R.layout.card_quotation;

    }

    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than the card layout falls to the footer layout. attachToRoot is
        // false because RecyclerView adds the view to the parent itself.
        View layout = viewType == R.layout.card_quotation ?
                LayoutInflater.from(context).inflate(R.layout.card_quotation, parent, false) :
                LayoutInflater.from(context).inflate(R.layout.card_last_item, parent, false);
        // One holder class serves both layouts; see ViewHolderData for what that means for fields
        // that are null.
        return new ViewHolderData(layout);

    }

    /**
     * Fills a card's static text according to the loading flag, the footer position and whether a
     * caller is set, and installs the click listeners. Concept rows and the expiry label are left
     * to onViewAttachedToWindow. With loading off and an empty list, nothing at all is bound, not
     * even the footer.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolderData holder, int position) {

        // Loading mode ignores the data entirely and shows only the placeholder card.
        if(this.loading){

            // A footer holder inflated from card_last_item can lack cardContainer, in which case
            // findViewById gave null and this check skips the holder.
            if (holder != null && holder.cardContainer != null){

                holder.cardContainer.setVisibility(View.GONE);
                holder.loadingContainer.setVisibility(View.VISIBLE);

            }

        }else{

            // An empty list binds nothing; with a caller, the single footer item then keeps
            // whatever state its view already had.
            if(this.quotationList.size() > 0){

                // The index equal to the list size is the footer, which exists only when a caller
                // is set.
                if(position == this.quotationList.size()){

                    if(caller != null){

                        // Resets the footer to its idle state: progress circle hidden and see-more
                        // label shown in crmHardBlue. healLastItem relies on this reset to restore
                        // the footer after a page load.
                        holder.progress.setVisibility(View.INVISIBLE);
                        holder.seeMore.setVisibility(View.VISIBLE);
                        holder.seeMore.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.crmHardBlue, null));
                        // The footer item itself is disabled; taps are handled by the see-more
                        // label's own listener below.
                        holder.itemView.setEnabled(false);

                        holder.seeMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Blocks repeat taps while a page loads: the label is made
                                // unclickable and hidden and the progress circle shown, until a
                                // later rebind of this position restores them.
                                holder.seeMore.setClickable(false);
                                holder.seeMore.setVisibility(View.GONE);
                                holder.progress.setVisibility(View.VISIBLE);
                                // The page counter lives on the fragment and is advanced before
                                // the request, for example from 1 to 2, so getQuotations receives
                                // the new value.
                                caller.currentPage++;
                                caller.getQuotations( caller.currentPage );

                            }
                        });

                    }else{ holder.itemView.setVisibility(View.GONE); }

                }else{

                    // A recycled holder may still show the placeholder from an earlier loading
                    // bind, so both containers are set explicitly.
                    holder.loadingContainer.setVisibility(View.GONE);
                    holder.cardContainer.setVisibility(View.VISIBLE);
                    //set quotation name
                    holder.quotationName.setText("#" + this.quotationList.get(position).getNumeroCotizacion());
                    // Stays empty unless a date both exists and parses, and an empty value selects
                    // the placeholder label below.
                    String dateDisplay = "";

                    // The quotation date wins over the creation date. The creation date is tried
                    // only when the quotation date is null, not when it fails to parse, so an
                    // unparseable quotation date shows the placeholder.
                    if(this.quotationList.get(position).getFechaCotizacion() != null){

                        Date date = null;
                        try {
                            // Parsed with ModulesHelper.datetimeExtended and shown in
                            // ModulesHelper.displayDate format. A ParseException is only printed,
                            // which leaves date null.
                            date = ModulesHelper.datetimeExtended.parse(this.quotationList.get(position).getFechaCotizacion());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if(date != null){

                            dateDisplay = ModulesHelper.displayDate.format( date );

                        }

                    }else if(this.quotationList.get(position).getFechaCreacion() != null){

                        // Same parse-and-format steps as above, applied to the creation date.
                        Date date = null;
                        try {
                            date = ModulesHelper.datetimeExtended.parse(this.quotationList.get(position).getFechaCreacion());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if(date != null){

                            dateDisplay = ModulesHelper.displayDate.format( date );

                        }

                    }
                    //fall back to a placeholder when no date is available
                    if( !dateDisplay.trim().isEmpty() ){

                        holder.quotationDate.setText( dateDisplay );

                    }else{

                        holder.quotationDate.setText( context.getResources().getString(R.string.undeterminedLabel) );

                    }
                    // Selecting the TextView is what lets marquee ellipsizing scroll a long date
                    // when the layout uses marquee.
                    holder.quotationDate.setSelected( true );
                    //set quotation version and author
                    if(this.caller != null){

                        // The version reads as "V " followed by getVersion(), for example "V 2".
                        holder.quotationVersion.setText("V " + this.quotationList.get(position).getVersion());

                        if(this.quotationList.get(position).getContacto() != null){

                            // Built from the first name and then, after a space, the last name,
                            // skipping whichever is null. A null first name with a last name
                            // present gives a leading space, which the trim check ignores. Both
                            // null, or both blank, give an empty string, and the author label is
                            // hidden.
                            String authorName = "";

                            if(this.quotationList.get(position).getContacto().getNombre() != null){

                                authorName += this.quotationList.get(position).getContacto().getNombre();

                            }

                            if(this.quotationList.get(position).getContacto().getApellidos() != null){

                                authorName += " " + this.quotationList.get(position).getContacto().getApellidos();

                            }

                            if(!authorName.trim().isEmpty()){

                                holder.quotationAuthor.setText( authorName );

                            }else{ holder.quotationAuthor.setVisibility( View.GONE ); }

                        }else{ holder.quotationAuthor.setVisibility( View.GONE ); }

                    }else{

                        // Without a caller the version is still shown, but the author label is
                        // always hidden.
                        holder.quotationVersion.setText("V " + this.quotationList.get(position).getVersion());
                        holder.quotationAuthor.setVisibility( View.GONE );

                    }

                    //set quotation total
                    String total = "Total: $ " + ModulesHelper.decimalFormat.format( this.quotationList.get(position).getTotal() );
                    // The total is formatted with ModulesHelper.decimalFormat behind the fixed
                    // "Total: $ " prefix.
                    holder.quotationTotal.setText( total );

                    //configure button according to caller
                    if(this.caller != null){

                        // Tapping the card toggles the hidden concept rows and the download button
                        // together, and flips the extraConcepts label and arrow between see-more
                        // and see-less. The item is made unclickable while the toggle runs and
                        // clickable again at its end.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                holder.itemView.setClickable( false );

                                // hiddenContainer's visibility is the only record of the toggle
                                // state. onViewDetachedFromWindow sets it back to GONE, so a card
                                // that scrolls off and returns starts collapsed.
                                if(holder.hiddenContainer.getVisibility() == View.VISIBLE){

                                    //hide document button
                                    //collapse quotation container
                                    holder.hiddenContainer.setVisibility( View.GONE );
                                    // The download button belongs to the expanded state and is
                                    // hidden along with the concept rows.
                                    holder.downloadPdf.setVisibility( View.GONE );
                                    holder.extraConcepts.setText( R.string.seeMoreLabel );
                                    holder.extraConcepts.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.arrow_down, null), null, null,null);

                                }else{

                                    holder.downloadPdf.setVisibility( View.VISIBLE );
                                    holder.hiddenContainer.setVisibility( View.VISIBLE );
                                    holder.extraConcepts.setText( R.string.seeLessLabel );
                                    holder.extraConcepts.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.arrow_up, null), null, null,null);

                                }

                                holder.itemView.setClickable( true );

                            }
                        });

                        // Download flow: check the storage permissions, switch the fragment's
                        // indicator on, then fetch the PDF with the stored access token, or
                        // refresh the token first when a new one is due. The listener reads the
                        // quotation at the position captured when this card was bound.
                        holder.downloadPdf.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Without the storage permissions this tap only asks for them and
                                // starts no download.
                                if(ModulesHelper.hasPermissions(context, ModulesHelper.PERMISSIONS_STORAGE)){

                                    // The handlers below switch the indicator off again, either
                                    // directly or through UiUpdater.
                                    caller.hitTheLights(true);



                                    // A quotation whose getCotizacionMembresiaID() is null cannot
                                    // be requested and goes straight to the error message at the
                                    // end of this branch.
                                    if(quotationList.get(position).getCotizacionMembresiaID() != null){

                                        // One service instance is shared by the refresh call and
                                        // the document call that follows it.
                                        final ConnectionManager connection = RetrofitGenerator.createService( ConnectionManager.class );

                                        // When DataUtilities.timeForNewToken reports false, the
                                        // stored access token is used as it is; otherwise the
                                        // refresh branch below runs first.
                                        if(!DataUtilities.timeForNewToken( context )){

                                            // The authorization value is "bearer " plus the stored
                                            // access token, and the id selects which document to
                                            // return.
                                            Call<ResponseBody> quotationRequest = connection.getQuotationDocument("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN( context ),

                                                    quotationList.get(position).getCotizacionMembresiaID()


                                            );

                                            // enqueue runs the call asynchronously, and its
                                            // outcome arrives later in onResponse or onFailure.
                                            quotationRequest.enqueue(new Callback<ResponseBody>() {
                                                @Override
                                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                                    try{

                                                        // Only HTTP 200 with a body is written to disk; any
                                                        // other code, or a missing body, shows the download
                                                        // error.
                                                        if(response.code() == 200 && response.body() != null){

                                                            // The indicator is switched off before the disk work
                                                            // starts, so writing and opening the file happen
                                                            // after it disappears.
                                                            caller.hitTheLights( false );
                                                            // The PDF is written to an "lanvivan-crm" folder at
                                                            // the external storage root. mkdirs does nothing if
                                                            // the folder already exists, and the exists check
                                                            // covers the case where it could not be created.
                                                            File path = new File(Environment.getExternalStorageDirectory() + File.separator + "lanvivan-crm" + File.separator);
                                                            path.mkdirs();
                                                            //create pdf file
                                                            if (path.exists()) {

                                                                //define file name
                                                                File file = new File(path, quotationList.get( position ).getNumeroCotizacion() + ".pdf");
                                                                // A file already saved for the same quotation number
                                                                // is deleted first, so a repeat download replaces
                                                                // it; for number 1045 the target is 1045.pdf in the
                                                                // lanvivan-crm folder. Opening the stream below can
                                                                // throw FileNotFoundException, which reaches the
                                                                // outer catch and shows the read error.
                                                                if (file.exists()) { file.delete(); }
                                                                //open writing stream
                                                                BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file));

                                                                try {
                                                                    // bytes() reads the whole response body into memory
                                                                    // before writing. An error here removes the partial
                                                                    // file and shows the download error, and the finally
                                                                    // block still flushes and closes the stream.
                                                                    fos.write(response.body().bytes());
                                                                } catch (Exception e) {

                                                                    // This catch runs on the callback's thread and shows
                                                                    // its message directly, without going through
                                                                    // UiUpdater.
                                                                    Log.e("error", e.toString());
                                                                    file.delete();
                                                                    ModulesHelper.snacktoast( context, caller.getView(), context.getResources().getString(R.string.quotationDownloadError), R.color.redE );

                                                                } finally {
                                                                    // flush and close run whether or not the write
                                                                    // failed. If either throws, the outer generic catch
                                                                    // shows the download error.
                                                                    fos.flush();
                                                                    fos.close();

                                                                }
                                                                //verify file
                                                                if (file.exists()) {

                                                                    // Reached only when the file survived the write,
                                                                    // because the catch deletes it on error. Only the
                                                                    // file name, not the full path, is passed, together
                                                                    // with the fragment's prospectModel.
                                                                    DataUtilities.fileDisplayManager(file.getName(), context, caller.prospectModel);

                                                                }

                                                            }

                                                        }else{

                                                            // Posting to the main-looper Handler runs the
                                                            // indicator change and the message on the main
                                                            // thread, whichever thread delivered the callback.
                                                            UiUpdater.post(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    caller.hitTheLights( false );
                                                                    ModulesHelper.snacktoast( context, caller.getView(), caller.getResources().getString(R.string.quotationDownloadError), R.color.redE );

                                                                }
                                                            });

                                                        }

                                                    }catch (FileNotFoundException e){

                                                        // FileNotFoundException comes from opening the
                                                        // output file and is reported with the read-error
                                                        // string instead of the download error.
                                                        UiUpdater.post(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                caller.hitTheLights( false );
                                                                ModulesHelper.snacktoast( context, caller.getView(), caller.getResources().getString(R.string.quotationReadError), R.color.redE );

                                                            }
                                                        });

                                                    }catch(Exception e){

                                                        // Any other failure while handling the response,
                                                        // such as reading the body or closing the stream,
                                                        // gets the generic download error.
                                                        UiUpdater.post(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                caller.hitTheLights( false );
                                                                ModulesHelper.snacktoast( context, caller.getView(), caller.getResources().getString(R.string.quotationDownloadError), R.color.redE );

                                                            }
                                                        });

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<ResponseBody> call, Throwable t) {

                                                    // onFailure covers transport errors such as no
                                                    // connection or a timeout, where no HTTP code is
                                                    // available.
                                                    UiUpdater.post(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            caller.hitTheLights( false );
                                                            ModulesHelper.snacktoast( context, caller.getView(), caller.getResources().getString(R.string.quotationDownloadError), R.color.redE );

                                                        }
                                                    });

                                                }
                                            });

                                        }else{

                                            // The refresh request sends the "refresh_token" grant
                                            // with the stored user name and refresh token.
                                            Call<LoginResponse> refrashRequest = connection.crmRefrash("refresh_token", SharedPreferencesUtilities.getInstance().getUSER_NAME( context ), SharedPreferencesUtilities.getInstance().getREFRESH_TOKEN( context ));

                                            refrashRequest.enqueue(new Callback<LoginResponse>() {
                                                @Override
                                                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                                                    // On 200 the new login data is saved first, so the
                                                    // document request below reads the fresh access
                                                    // token back from SharedPreferencesUtilities.
                                                    if(response.code() == 200){

                                                        LoginResponse refrashModel = response.body();
                                                        //store token
                                                        SharedPreferencesUtilities.setLoginData( context, refrashModel );

                                                        // Same document request and write steps as the
                                                        // direct path above, now sent with the refreshed
                                                        // token.
                                                        Call<ResponseBody> quotationRequest = connection.getQuotationDocument("bearer " + SharedPreferencesUtilities.getInstance().getACCESS_TOKEN( context ),

                                                                quotationList.get(position).getCotizacionMembresiaID()


                                                        );

                                                        quotationRequest.enqueue(new Callback<ResponseBody>() {
                                                            @Override
                                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                                                try{

                                                                    // As on the direct path, only a 200 with a body is
                                                                    // written; anything else falls to the download
                                                                    // error.
                                                                    if(response.code() == 200 && response.body() != null){

                                                                        caller.hitTheLights( false );
                                                                        File path = new File(Environment.getExternalStorageDirectory() + File.separator + "lanvivan-crm" + File.separator);
                                                                        path.mkdirs();
                                                                        //create pdf file
                                                                        if (path.exists()) {

                                                                            //define file name
                                                                            File file = new File(path, quotationList.get( position ).getNumeroCotizacion() + ".pdf");
                                                                            // Same replace-existing-file rule as the direct
                                                                            // path: the old PDF for this quotation number is
                                                                            // removed before writing.
                                                                            if (file.exists()) { file.delete(); }
                                                                            //open writing stream
                                                                            BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file));

                                                                            try {
                                                                                fos.write(response.body().bytes());
                                                                            } catch (Exception e) {

                                                                                Log.e("error ", e.toString());
                                                                                file.delete();
                                                                                ModulesHelper.snacktoast( context, caller.getView(), context.getResources().getString(R.string.quotationDownloadError), R.color.redE );

                                                                            } finally {
                                                                                fos.flush();
                                                                                fos.close();

                                                                            }
                                                                            //verify file
                                                                            if (file.exists()) {

                                                                                // The file is displayed the same way as on the
                                                                                // direct path, once it still exists after the write.
                                                                                DataUtilities.fileDisplayManager(file.getName(), context, caller.prospectModel);

                                                                            }

                                                                        }

                                                                    }else{

                                                                        // A code other than 200 from the document request,
                                                                        // even right after a fresh token, shows the download
                                                                        // error and does not refresh again.
                                                                        UiUpdater.post(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                                caller.hitTheLights( false );
                                                                                ModulesHelper.snacktoast( context, caller.getView(), context.getResources().getString(R.string.quotationDownloadError), R.color.redE );

                                                                            }
                                                                        });

                                                                    }

                                                                }catch (FileNotFoundException e){

                                                                    UiUpdater.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            caller.hitTheLights( false );
                                                                            ModulesHelper.snacktoast( context, caller.getView(), context.getResources().getString(R.string.quotationReadError), R.color.redE );

                                                                        }
                                                                    });

                                                                }catch(Exception e){

                                                                    UiUpdater.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            caller.hitTheLights( false );
                                                                            ModulesHelper.snacktoast( context, caller.getView(), context.getResources().getString(R.string.quotationDownloadError), R.color.redE );

                                                                        }
                                                                    });

                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                                                                UiUpdater.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        caller.hitTheLights( false );
                                                                        ModulesHelper.snacktoast( context, caller.getView(), context.getResources().getString(R.string.quotationDownloadError), R.color.redE );

                                                                    }
                                                                });

                                                            }
                                                        });

                                                    }else{

                                                        // Any non-200 answer to the refresh ends the
                                                        // session: stored preferences are cleared and, only
                                                        // if clearing succeeded, the user is sent to Login.
                                                        // When clearing returns false, nothing further
                                                        // happens on this path and hitTheLights(false) is
                                                        // not called.
                                                        boolean result = SharedPreferencesUtilities.getInstance().clearSharedPreferences( context );

                                                        if(result){

                                                            UiUpdater.post(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    caller.hitTheLights( false );
                                                                    ModulesHelper.snacktoast( context, caller.getView(), context.getResources().getString(R.string.unverifiedUser), R.color.redE );
                                                                    // Login is started from the fragment's activity, and
                                                                    // finishAffinity then closes that activity and those
                                                                    // below it with the same affinity, so Back does not
                                                                    // lead to these screens again.
                                                                    Intent router = new Intent(caller.getActivity(), Login.class);
                                                                    caller.startActivity( router );

                                                                    // getActivity() returns null once the fragment is
                                                                    // detached, hence the check before finishAffinity.
                                                                    if(caller.getActivity() != null){

                                                                        caller.getActivity().finishAffinity();

                                                                    }

                                                                }
                                                            });

                                                        }

                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<LoginResponse> call, Throwable t) {

                                                    // A transport failure during the refresh keeps the
                                                    // stored session and only shows the download error.
                                                    UiUpdater.post(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            caller.hitTheLights( false );
                                                            ModulesHelper.snacktoast( context, caller.getView(), context.getResources().getString(R.string.quotationDownloadError), R.color.redE );

                                                        }
                                                    });

                                                }
                                            });

                                        }

                                    }else{

                                        // This branch runs synchronously inside the click, already
                                        // on the main thread, so no Handler post is involved.
                                        caller.hitTheLights( false );
                                        ModulesHelper.snacktoast( context, caller.getView(), caller.getResources().getString(R.string.quotationDownloadError), R.color.redE );

                                    }

                                }else{

                                    // The result of this request is delivered to the activity with
                                    // ModulesHelper.PERMISSIONS_STORAGE_CODE as its request code.
                                    ActivityCompat.requestPermissions(caller.getActivity(), ModulesHelper.PERMISSIONS_STORAGE, ModulesHelper.PERMISSIONS_STORAGE_CODE);

                                }

                            }
                        });

                    }else{

                        // Compact mode: the label counts the concepts beyond the two shown in
                        // conceptContainer, using the singular string for exactly one extra. For
                        // example, 3 concepts give "1 " plus extraConcept, 5 give "3 " plus
                        // extraConcepts, and a null list or 2 or fewer clear the label. Drawables
                        // are cleared in every case because there is no toggle here.
                        if(this.quotationList.get( holder.getAdapterPosition() ).getConceptos() != null && this.quotationList.get( holder.getAdapterPosition() ).getConceptos().size() > 2){

                            if(this.quotationList.get( holder.getAdapterPosition() ).getConceptos().size() == 3){

                                holder.extraConcepts.setText((this.quotationList.get( holder.getAdapterPosition() ).getConceptos().size() - 2) + " " + context.getString(R.string.extraConcept) );
                                holder.extraConcepts.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,null);

                            }else{

                                holder.extraConcepts.setText((this.quotationList.get( holder.getAdapterPosition() ).getConceptos().size() - 2) + " " + context.getString(R.string.extraConcepts) );
                                holder.extraConcepts.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,null);

                            }

                        }else{

                            holder.extraConcepts.setText( "" );
                            holder.extraConcepts.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,null);

                        }

                    }

                }

            }

        }

    }

    /**
     * Builds one row view per concept and sets the expiry label. No position is passed to this
     * hook, so the holder's adapter position is used to find its quotation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolderData holder) {
        super.onViewAttachedToWindow(holder);

        // Concept rows are built every time a card is attached and removed again in
        // onViewDetachedFromWindow. Each attach must be matched by that removal, or the rows pile
        // up when a recycled card comes back on screen. The footer position is skipped because it
        // has no concept containers, and so is a quotation with no concept list.
        if(!this.loading && holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() != this.quotationList.size() && this.quotationList.get( holder.getAdapterPosition() ).getConceptos() != null){

            // Counts concepts in list order. Indices 0 and 1 go to the always-visible
            // conceptContainer, and the rest go to hiddenContainer, which the card toggle shows.
            // With 4 concepts, rows 0 and 1 are visible and rows 2 and 3 are hidden.
            int index = 0;

            for(QuotationConceptModel concept : this.quotationList.get( holder.getAdapterPosition() ).getConceptos()){

                // Both branches build the same row and differ only in the container that receives
                // it at the end, so a change to the row layout has to be made in both.
                if(index < 2){

                    //limited to 18 characters in the concept name, extra text is not visible to the user

                    //define container
                    RelativeLayout constraintLayout = new RelativeLayout( context );

                    //define concept name label
                    TextView conceptName = new TextView( context );
                    // generateViewId returns an id that will not clash with ids generated from the
                    // app's resources.
                    conceptName.setId( View.generateViewId() );
                    conceptName.setSingleLine( true );
                    //define quantity label
                    TextView quantity = new TextView( context );
                    quantity.setId( View.generateViewId() );
                    //define unit price label
                    TextView unitPrice = new TextView( context );
                    unitPrice.setId( View.generateViewId() );
                    //define concept divisor
                    View divisor = new View( context );
                    divisor.setId( View.generateViewId() );
                    //set container layout params
                    RelativeLayout.LayoutParams constraintLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, not dp, so the spacing looks smaller on denser
                    // screens.
                    constraintLayoutParams.setMargins(10, 10, 10, 10);
                    //define concept name layout params
                    RelativeLayout.LayoutParams conceptNameLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    conceptNameLayoutParams.setMargins(5, 5, 5, 5);
                    //define unit price layout params
                    RelativeLayout.LayoutParams unitPriceLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Within the row the unit price is pinned to the end edge and the quantity is
                    // centred, while the name keeps RelativeLayout's default start position,
                    // giving three columns.
                    unitPriceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    unitPriceLayoutParams.setMargins(5, 5, 5, 5);
                    //define quantity layout params
                    RelativeLayout.LayoutParams quantityLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    quantityLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    quantityLayoutParams.setMargins(5, 5, 5, 5);
                    //define divisor layout params
                    LinearLayout.LayoutParams divisorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    divisorLayoutParams.height = 2;
                    divisorLayoutParams.setMargins(25,15,25,0);
                    //set divisor style
                    divisor.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.crmSoftGray, null));
                    divisor.setLayoutParams(divisorLayoutParams);
                    //apply layout params to widgets
                    constraintLayout.setLayoutParams(constraintLayoutParams);
                    conceptName.setLayoutParams(conceptNameLayoutParams);
                    quantity.setLayoutParams(quantityLayoutParams);
                    unitPrice.setLayoutParams(unitPriceLayoutParams);
                    //style widgets
                    //set concept name text
                    conceptName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    // The product version's complete name is preferred over the description, and
                    // when both are null the name stays empty. Text longer than 18 characters
                    // keeps its first 18 plus "...", so a 25-character name shows 21 characters.
                    if(concept.getProductoHasVersion() != null){

                        if(concept.getProductoHasVersion().getCompleteName().length() > 18){

                            conceptName.setText( concept.getProductoHasVersion().getCompleteName().substring(0, 18) + "..." );

                        }else{

                            conceptName.setText( concept.getProductoHasVersion().getCompleteName() );

                        }

                    }else if(concept.getDescripcion() != null){

                        if(concept.getDescripcion().length() > 18){

                            conceptName.setText( concept.getDescripcion().substring(0, 18) + "..." );

                        }else{

                            conceptName.setText( concept.getDescripcion() );

                        }

                    }

                    conceptName.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                    //set quantity text
                    quantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // Quantity is shown by plain string conversion, with no number formatting.
                    quantity.setText(concept.getCantidad() + "");
                    quantity.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                    //set unit price text
                    unitPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // The unit price uses the same decimalFormat as the card total, behind "$ ".
                    unitPrice.setText("$ " + ModulesHelper.decimalFormat.format( concept.getPrecioUnitario() ));
                    unitPrice.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                    //addViews
                    constraintLayout.addView( conceptName );
                    constraintLayout.addView( quantity );
                    constraintLayout.addView( unitPrice );
                    // The row goes in first and then its divider, so each concept is followed by a
                    // line in the container.
                    holder.conceptContainer.addView( constraintLayout );
                    holder.conceptContainer.addView( divisor );

                }else{

                    //limited to 18 characters in the concept name, extra text is not visible to the user

                    //define container
                    RelativeLayout constraintLayout = new RelativeLayout( context );

                    //define concept name label
                    TextView conceptName = new TextView( context );
                    conceptName.setId( View.generateViewId() );
                    conceptName.setSingleLine( true );
                    //define quantity label
                    TextView quantity = new TextView( context );
                    quantity.setId( View.generateViewId() );
                    //define unit price label
                    TextView unitPrice = new TextView( context );
                    unitPrice.setId( View.generateViewId() );
                    //define concept divisor
                    View divisor = new View( context );
                    divisor.setId( View.generateViewId() );
                    //set container layout params
                    RelativeLayout.LayoutParams constraintLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    constraintLayoutParams.setMargins(10, 10, 10, 10);
                    //define concept name layout params
                    RelativeLayout.LayoutParams conceptNameLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    conceptNameLayoutParams.setMargins(5, 5, 5, 5);
                    //define unit price layout params
                    RelativeLayout.LayoutParams unitPriceLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    unitPriceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    unitPriceLayoutParams.setMargins(5, 5, 5, 5);
                    //define quantity layout params
                    RelativeLayout.LayoutParams quantityLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    quantityLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    quantityLayoutParams.setMargins(5, 5, 5, 5);
                    //define divisor layout params
                    LinearLayout.LayoutParams divisorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    divisorLayoutParams.height = 2;
                    divisorLayoutParams.setMargins(25,15,25,0);
                    //set divisor style
                    divisor.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.crmSoftGray, null));
                    divisor.setLayoutParams(divisorLayoutParams);
                    //apply layout params to widgets
                    constraintLayout.setLayoutParams(constraintLayoutParams);
                    conceptName.setLayoutParams(conceptNameLayoutParams);
                    quantity.setLayoutParams(quantityLayoutParams);
                    unitPrice.setLayoutParams(unitPriceLayoutParams);
                    //style widgets
                    //set concept name text
                    conceptName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    if(concept.getProductoHasVersion() != null){

                        if(concept.getProductoHasVersion().getCompleteName().length() > 18){

                            conceptName.setText( concept.getProductoHasVersion().getCompleteName().substring(0, 18) + "..." );

                        }else{

                            conceptName.setText( concept.getProductoHasVersion().getCompleteName() );

                        }

                    }else if(concept.getDescripcion() != null){

                        if(concept.getDescripcion().length() > 18){

                            conceptName.setText( concept.getDescripcion().substring(0, 18) + "..." );

                        }else{

                            conceptName.setText( concept.getDescripcion() );

                        }

                    }

                    conceptName.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                    //set quantity text
                    quantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    quantity.setText(concept.getCantidad() + "");
                    quantity.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                    //set unit price text
                    unitPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    unitPrice.setText("$ " + ModulesHelper.decimalFormat.format( concept.getPrecioUnitario() ));
                    unitPrice.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                    //addViews
                    constraintLayout.addView( conceptName );
                    constraintLayout.addView( quantity );
                    constraintLayout.addView( unitPrice );
                    // Rows from index 2 on go to the hidden container, which stays GONE until the
                    // card is tapped.
                    holder.hiddenContainer.addView( constraintLayout );
                    holder.hiddenContainer.addView( divisor );

                }

                // Once index reaches 2, every later concept is placed in the hidden container.
                ++index;

            }

            // Positive days show the count with the days-left string, for example 5 gives "5 "
            // plus quotationDaysLeft. Negative days show the expired string, and zero shows the
            // expires-today string. The label is set only here, inside the concept-list check, so
            // a quotation with a null concept list gets no expiry text on attach.
            int daysLeft = (int) this.quotationList.get( holder.getAdapterPosition() ).getDaysUntilExpire();

            if(daysLeft > 0){

                String expiration = (((int)this.quotationList.get( holder.getAdapterPosition() ).getDaysUntilExpire()) + " " + context.getResources().getString( R.string.quotationDaysLeft ));
                holder.expiration.setText( expiration );

            }else if(daysLeft < 0){

                String expiration = context.getResources().getString( R.string.quotationDaysExpired );
                holder.expiration.setText( expiration );

            }else{

                String expiration = context.getResources().getString( R.string.quotationExpireToday );
                holder.expiration.setText( expiration );

            }

        }

    }

    /**
     * Undoes the attach work and resets the card's toggle state, so a holder reused for another
     * quotation starts collapsed with empty concept containers. The footer position is skipped,
     * and in loading mode nothing is touched.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolderData holder) {
        super.onViewDetachedFromWindow(holder);

        if(!this.loading && holder.getAdapterPosition() != this.quotationList.size()){

            // Both containers are emptied because each attach adds rows to both; leaving them in
            // place would double the rows on the next attach.
            holder.conceptContainer.removeAllViews(  );
            holder.hiddenContainer.removeAllViews();
            // Collapses the card and hides the download button, so the toggle starts from the
            // closed state next time.
            holder.hiddenContainer.setVisibility( View.GONE );
            holder.downloadPdf.setVisibility( View.GONE );

            if(this.caller != null){

                // With a caller, the label goes back to see-more with the down arrow, matching the
                // collapsed state.
                holder.extraConcepts.setText( R.string.seeMoreLabel );
                holder.extraConcepts.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(context.getResources(), R.drawable.arrow_down, null), null, null,null);

            }else{

                // Without a caller, the extra-concept count is rebuilt exactly as in
                // onBindViewHolder, guarded against an empty list.
                if(this.quotationList.size() > 0){

                    if(this.quotationList.get( holder.getAdapterPosition() ).getConceptos() != null && this.quotationList.get( holder.getAdapterPosition() ).getConceptos().size() > 2){

                        if(this.quotationList.get( holder.getAdapterPosition() ).getConceptos().size() == 3){

                            holder.extraConcepts.setText((this.quotationList.get( holder.getAdapterPosition() ).getConceptos().size() - 2) + " " + context.getString(R.string.extraConcept) );
                            holder.extraConcepts.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,null);

                        }else{

                            holder.extraConcepts.setText((this.quotationList.get( holder.getAdapterPosition() ).getConceptos().size() - 2) + " " + context.getString(R.string.extraConcepts) );
                            holder.extraConcepts.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,null);

                        }

                    }else{

                        holder.extraConcepts.setText( "" );
                        holder.extraConcepts.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null,null);

                    }

                }

            }

        }

    }

    /**
     * One more than the list size when a caller is set, to make room for the footer: 10 quotations
     * give 11 items, or 10 without a caller. In loading mode the count still comes from
     * quotationList.
     */
    @Override
    public int getItemCount() { return this.caller != null ? this.quotationList.size() + 1 : this.quotationList.size(); }

    /**
     * Holds views for both the card and the footer layouts. findViewById returns null for any id
     * the inflated layout lacks, so code that touches a field has to know which layout the holder
     * came from.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {

        TextView quotationName;
        TextView quotationDate;
        TextView quotationVersion;
        TextView quotationAuthor;
        TextView quotationTotal;
        LinearLayout conceptContainer;
        TextView extraConcepts;
        Button quotationIcon;
        CardView cardContainer;
        CardView loadingContainer;
        TextView seeMore;
        ProgressBar progress;
        TextView expiration;
        LinearLayout hiddenContainer;
        Button downloadPdf;

        /**
         * Looks up every view once, when the holder is created, so binding and attaching reuse
         * these references instead of searching the view tree again.
         */
        public ViewHolderData(@NonNull View itemView) {
            super(itemView);

            this.quotationName = itemView.findViewById(R.id.quotationName);
            this.quotationDate = itemView.findViewById(R.id.quotationDate);
            this.quotationVersion = itemView.findViewById(R.id.quotationVersion);
            this.quotationAuthor = itemView.findViewById(R.id.quotationAuthor);
            this.quotationTotal = itemView.findViewById(R.id.quotationTotal);
            // Receives the always-visible concept rows built on attach.
            this.conceptContainer = itemView.findViewById(R.id.quotationCardItemContainer);
            // Shows the see-more and see-less toggle text when there is a caller, and the
            // extra-concept count when there is none.
            this.extraConcepts = itemView.findViewById(R.id.quotationSeeDetail);
            this.quotationIcon = itemView.findViewById(R.id.quotationIcon);
            this.cardContainer = itemView.findViewById(R.id.quotationCardContainer);
            this.loadingContainer = itemView.findViewById(R.id.quotationLoadingContainer);
            this.seeMore = itemView.findViewById(R.id.seeMore);
            this.progress = itemView.findViewById(R.id.progressCircleProspect);
            this.expiration = itemView.findViewById(R.id.quotationExpiration);
            // Receives concept rows from the third one on, and is shown or hidden by the card
            // toggle.
            this.hiddenContainer = itemView.findViewById(R.id.quotationCardHiddenItemContainer);
            this.downloadPdf = itemView.findViewById(R.id.quotationPdfDownload);

        }
    }

}
