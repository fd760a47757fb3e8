/*
 * Shows the signed-in user's stored profile from shared preferences in read-only fields: name,
 * both surnames, username in the email field, role and photo. It also lets the user replace the
 * photo. Tapping the photo or its label shows a loading overlay and starts the crop activity.
 * onActivityResult decodes the cropped image, scales it, encodes it and uploads it with a bearer
 * token. On HTTP 200 it calls the token helper with true, then reloads the photo from the stored
 * URL, and it hides the overlay on every path.
 */
package com.lanvivan.crm_android.Modules.TabHub.TabFragments.Fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvivan.crm_android.Manangers.ConnectionManager;
import com.lanvivan.crm_android.Manangers.RetrofitGenerator;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.User.UploadUserPhotoRequest;
import com.lanvivan.crm_android.Modules.ModulesHelper;
import com.lanvivan.crm_android.R;
import com.lanvivan.crm_android.Utilities.DataUtilities;
import com.lanvivan.crm_android.Utilities.NetworkUtilities;
import com.lanvivan.crm_android.Utilities.SharedPreferencesUtilities;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfile extends AppCompatActivity {

    @BindView(R.id.upUserImg)
    ImageView imgView;
    @BindView(R.id.upImageLabel)
    TextView imglabel;
    @BindView(R.id.upName)
    TextInputEditText name;
    @BindView(R.id.upLastName)
    TextInputEditText lastname;
    @BindView(R.id.upEmail)
    TextInputEditText email;
    @BindView(R.id.upRole)
    TextInputEditText role;
    @BindView(R.id.loadingScreen)
    FrameLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);

        // All the profile text comes from shared preferences and none of it from the network.
        name.setText
                (
                        SharedPreferencesUtilities.getInstance().getNOMBRE(this)
                );
        // The two surnames are joined with one space, so an empty second surname leaves a trailing
        // space.
        lastname.setText
                (
                        SharedPreferencesUtilities.getInstance().getAPELLIDO_PATERNO(this) + " " +
                                SharedPreferencesUtilities.getInstance().getAPELLIDO_MATERNO(this)
                );
        email.setText
                (
                        SharedPreferencesUtilities.getInstance().getUSER_NAME(this)
                );

        // A null key listener stops typing in these fields, so they only display data.
        name.setKeyListener(null);
        lastname.setKeyListener(null);
        email.setKeyListener(null);
        role.setKeyListener(null);

        // Trimming treats a stored URL made only of whitespace the same as no photo, which leaves
        // the default image and label.
        if (!SharedPreferencesUtilities.getInstance().getPROFILE_IMAGE(this).trim().isEmpty())
        {
            imglabel.setText(getResources().getString(R.string.updatephoto));
            // NO_CACHE and NO_STORE make Picasso skip its memory cache, so a new photo stored at
            // an unchanged URL is downloaded again.
            Picasso.get()
                    .load(SharedPreferencesUtilities.getInstance().getPROFILE_IMAGE(this))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(getResources().getDrawable(R.drawable.no_image))
                    .into(imgView);
        }

        // now set appropiate role
        switch (SharedPreferencesUtilities.getInstance().getTIPO_USUARIO(this))
        {
            // Role codes "1" to "4" map to rank strings, and any other value, for example "5" or
            // "", shows the literal Unranked.
            case "1":
                role.setText(R.string.rank1);
                break;
            case "2":
                role.setText(R.string.rank2);
                break;
            case "3":
                role.setText(R.string.rank3);
                break;
            case "4":
                role.setText(R.string.rank4);
                break;
            default:
                role.setText("Unranked");
                break;
        }
    }

    @OnClick({R.id.upImageLabel,R.id.upUserImg})
    public void onimagecrop()
    {
        // The overlay is shown before the crop screen opens, and every branch of onActivityResult
        // hides it again, including cancel.
        loading.setVisibility(View.VISIBLE);
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code only hide the overlay.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK)
            {
                Uri imgUri = result.getUri();
                Bitmap inputImage = null;
                try
                {
                    // If decoding fails, inputImage stays null and the branch at the end only
                    // hides the overlay.
                    inputImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imgUri);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                if (inputImage != null)
                {
                    // The scaled bitmap, not the full crop, is what gets encoded and uploaded.
                    Bitmap inputImagereduced = DataUtilities.scaleBitmap(inputImage,600);
                    // The same helper is called with true after a successful upload, and the
                    // stored photo URL is read immediately after that.
                    String token = NetworkUtilities.getagoodtoken(this,false);
                    ConnectionManager apiService = RetrofitGenerator.createService(ConnectionManager.class);
                    UploadUserPhotoRequest uploadUserPhotoRequest = new UploadUserPhotoRequest();
                    uploadUserPhotoRequest.setBase64Image(DataUtilities.convert(inputImagereduced));
                    // guess the file type from the extension.
                    try
                    {
                        String path = imgUri.getPath();
                        // The MIME type comes from the file extension: a path ending in
                        // "Photo.JPG" gives "image/jpg". A null path throws and falls back to
                        // "image/png".
                        uploadUserPhotoRequest.setMimeType("image/" + path.substring(path.lastIndexOf(".")+1).toLowerCase());
                    }
                    catch (Exception e)
                    {
                        uploadUserPhotoRequest.setMimeType("image/png");
                        e.printStackTrace();
                    }
                    // The token is sent with a lowercase "bearer " prefix.
                    apiService.uploadUserPhoto("bearer " + token,uploadUserPhotoRequest).enqueue(new Callback<BasicResponse>() {
                        @Override
                        public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                            // Only status 200 counts as success; every other code, including other
                            // 2xx codes, takes the error branch.
                            if (response.code() == 200)
                            {
                                NetworkUtilities.getagoodtoken(UserProfile.this,true);
                                // An empty photo URL after a 200 response is reported as an upload
                                // error.
                                if (!SharedPreferencesUtilities.getInstance().getPROFILE_IMAGE(UserProfile.this).trim().isEmpty())
                                {
                                    imglabel.setText(getResources().getString(R.string.updatephoto));
                                    loading.setVisibility(View.GONE);
                                    Picasso.get()
                                            .load(SharedPreferencesUtilities.getInstance().getPROFILE_IMAGE(UserProfile.this))
                                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                            .placeholder(getResources().getDrawable(R.drawable.no_image))
                                            .into(imgView);
                                }
                                else
                                {
                                    loading.setVisibility(View.GONE);
                                    ModulesHelper.snacktoast(UserProfile.this,role,getResources().getString(R.string.imageUploaderror),R.color.redE);
                                }
                            }
                            else
                            {
                                loading.setVisibility(View.GONE);
                                try
                                {
                                    // The error body is read as JSON for "error_description". A
                                    // missing body, non-JSON text or a missing key all fall back
                                    // to the generic message.
                                    JSONObject obj = new JSONObject(response.errorBody().string());
                                    ModulesHelper.snacktoast(UserProfile.this,email,obj.getString("error_description"),R.color.redE);
                                }
                                catch (Exception e)
                                {
                                    ModulesHelper.snacktoast(UserProfile.this,email,"Servicio no disponible",R.color.redE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BasicResponse> call, Throwable t) {
                            // Network failures hide the overlay and show the same generic message
                            // as an unreadable error body.
                            loading.setVisibility(View.GONE);
                            ModulesHelper.snacktoast(UserProfile.this,email,"Servicio no disponible",R.color.redE);
                        }
                    });
                }
                else
                {
                    loading.setVisibility(View.GONE);
                }
            }
            else
            {
                loading.setVisibility(View.GONE);
            }

        }
        else
        {
            loading.setVisibility(View.GONE);
        }
        // super runs last, after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
