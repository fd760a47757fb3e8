/*
 * Declares the Retrofit service that maps each CRM server endpoint to a typed Call, covering token
 * login and refresh, users, prospects, contacts, comments, activities, tags, quotations, products
 * and push notifications. A Retrofit instance builds the implementation from these annotations,
 * and each method only describes a request: nothing is sent until the returned Call is executed or
 * enqueued. Every method except the two token calls and recoverPassword takes the complete
 * Authorization header value as an argument, and nothing here adds a prefix to it. Bodies and
 * responses are converted to and from the model types by whatever converter the Retrofit instance
 * is configured with.
 */
package com.lanvivan.crm_android.Manangers;

import com.lanvivan.crm_android.Models.Activities.ActivitiesResponse;
import com.lanvivan.crm_android.Models.Activities.ActivityDeleteRequest;
import com.lanvivan.crm_android.Models.Activities.ActivityRequest;
import com.lanvivan.crm_android.Models.BasicResponse;
import com.lanvivan.crm_android.Models.Contacto.ContactCellType;
import com.lanvivan.crm_android.Models.Contacto.ContactDepartmentModel;
import com.lanvivan.crm_android.Models.Contacto.ContactoModel;
import com.lanvivan.crm_android.Models.Contacto.CreateContactOfflineRequest;
import com.lanvivan.crm_android.Models.Contacto.CreateContactRequest;
import com.lanvivan.crm_android.Models.Contacto.UpdateContactRequest;
import com.lanvivan.crm_android.Models.FirebaseModels.NotificationRequest;
import com.lanvivan.crm_android.Models.FirebaseModels.NotificationResponse;
import com.lanvivan.crm_android.Models.FirebaseModels.NotificationSubscribeResponse;
import com.lanvivan.crm_android.Models.FirebaseModels.NotificationsSubscribeRequest;
import com.lanvivan.crm_android.Models.Login.LoginResponse;
import com.lanvivan.crm_android.Models.Prospects.AddExecutivesRequest;
import com.lanvivan.crm_android.Models.Prospects.Canal;
import com.lanvivan.crm_android.Models.Prospects.CatalogoSector;
import com.lanvivan.crm_android.Models.Prospects.CommentModel;
import com.lanvivan.crm_android.Models.Prospects.CommentRequest;
import com.lanvivan.crm_android.Models.Prospects.CommentUpdateModel;
import com.lanvivan.crm_android.Models.Prospects.CompanyNameModel;
import com.lanvivan.crm_android.Models.Prospects.Country;
import com.lanvivan.crm_android.Models.Prospects.CreateProspectRequest;
import com.lanvivan.crm_android.Models.Prospects.DeleteProspectRequest;
import com.lanvivan.crm_android.Models.Prospects.InterestLevelModel;
import com.lanvivan.crm_android.Models.Prospects.ProductoHasVersion;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.Tag;
import com.lanvivan.crm_android.Models.Prospects.ProspectAlterModels.TagColor;
import com.lanvivan.crm_android.Models.Prospects.ProspectAppointments.AppointmentModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectDetailAlterResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectModel;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.CreateTag;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.EditTag;
import com.lanvivan.crm_android.Models.Prospects.ProspectTags.SuperBasicResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectUpdateRequest;
import com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoAllResponse;
import com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoModificationRequest;
import com.lanvivan.crm_android.Models.Prospects.ProspectsProducts.ProductoResponse;
import com.lanvivan.crm_android.Models.Prospects.UserRedoxModel;
import com.lanvivan.crm_android.Models.Prospects.UserRedoxModelContainerModel;
import com.lanvivan.crm_android.Models.Quotations.QuotationModel;
import com.lanvivan.crm_android.Models.User.BasicResponseEx;
import com.lanvivan.crm_android.Models.User.CompanyBranchModel;
import com.lanvivan.crm_android.Models.User.UploadUserPhotoRequest;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Paths that begin with a slash resolve from the host root of the base URL and drop any path the
 * base URL carries, while paths without one are appended to the base URL's path. Both styles are
 * mixed here, so a base URL with its own path segment would send the two groups to different
 * locations. Each returned Call can run only once; use clone() to repeat a request.
 */
public interface ConnectionManager {
    /**
     * Concatenated into every versioned path at compile time, so "web_api/Usuario/" + "V1/" +
     * "GetUsers" becomes web_api/Usuario/V1/GetUsers. It must stay a compile-time constant to be
     * legal inside annotations, and its trailing slash is what separates the version from the
     * action name.
     */
    public final static String apiVer = "V1/";

    //Autenticacion
    @POST("token")
    @FormUrlEncoded
    Call<LoginResponse> crmLogin(
            @Field("grant_type") String grantType,
            @Field("username") String username,
            @Field("password") String password);

    /**
     * Same form-encoded token endpoint as the login call, but the third argument is sent as the
     * refresh_token field despite its parameter name. The grant_type value is left to the caller.
     */
    @POST("token")
    @FormUrlEncoded
    Call<LoginResponse> crmRefrash(
            @Field("grant_type") String grantType,
            @Field("username") String username,
            @Field("refresh_token") String password);

    //Executivos
    @GET("web_api/Usuario/" + apiVer + "GetUsers")
    Call<List<UserRedoxModel>> getAllExecutives(
            @Header("Authorization") String authorization,
            @Query("habilitado")int isHabilitado,
            @Query("pagenumber")int pageNumber,
            @Query("ProspectoID")String prospectoID);

    /**
     * The user name travels as a query parameter on a GET with no Authorization header, so this
     * can be called without a token.
     */
    @GET("web_api/Usuario/" + apiVer + "ChangePassword")
    Call<BasicResponse> recoverPassword(
            @Query("username") String email);

    /**
     * The request object is serialized by the configured converter as the body; the leading slash
     * makes the path absolute from the host.
     */
    @POST("/web_api/Usuario/" + apiVer + "UploadProfileImage")
    Call<BasicResponse> uploadUserPhoto(
            @Header("Authorization") String authorization,
            @Body UploadUserPhotoRequest model);

    //Prospectos
    @GET("web_api/Prospect/" + apiVer + "GetProspects")
    Call<List<CompanyNameModel>> getCompanyNames(
            @Header("Authorization") String authorization,
            @Query("OnlyMoral") boolean isOnlyMoral);

    @GET("web_api/Prospect/" + apiVer + "GetProspectData")
    Call<ProspectDetailAlterResponse> getProspectAlterData(
            @Header("Authorization") String authorization,
            @Query("ProspectoID") String prospectID);

    @GET("web_api/Tag/" + apiVer + "FetchTagColors")
    Call<List<TagColor>> getTagColors(
            @Header("Authorization") String authorization);

    @GET("web_api/Prospect/" + apiVer + "GetSectorCatalog")
    Call<List<CatalogoSector>> getSectorCatalog(
            @Header("Authorization") String authorization);

    @GET("web_api/Prospect/" + apiVer + "GetInterestLevels")
    Call<List<InterestLevelModel>> getInterestLeveles(
            @Header("Authorization") String authorization);

    /**
     * The company id is sent under the CompanyID query key.
     */
    @GET("web_api/Prospect/" + apiVer + "GetChannels")
    Call<List<Canal>> getChannels(
            @Header("Authorization") String authorization,
            @Query("CompanyID")String companyID);

    /**
     * The argument is sent under the SearchParam key even though it is named as a company id.
     */
    @GET("web_api/Sucursal/" + apiVer + "GetSucursales")
    Call<List<CompanyBranchModel>> getBranches(
            @Header("Authorization") String authorization,
            @Query("SearchParam")String companyId);

    /**
     * Shares the GetProspects path with getCompanyNames, which sends only OnlyMoral and parses a
     * different model list. pageNumber and isHabilitado are boxed, so passing null leaves them out
     * of the query entirely, while isClient is primitive and always sent. For example, (null, 1,
     * "abc", 0) yields ?habilitado=1&SearchParameter=abc&IsClient=0.
     */
    @GET("web_api/Prospect/" + apiVer + "GetProspects")
    Call<List<ProspectModel>> getProspects(
            @Header("Authorization") String authorization,
            @Query("pagenumber")Integer pageNumber,
            @Query("habilitado")Integer isHabilitado,
            @Query("SearchParameter")String searchParameter,
            @Query("IsClient")int isClient);

    /**
     * Deletion is a POST whose id data sits in the request object body rather than in the query.
     */
    @POST("/web_api/Prospect/" + apiVer + "DeleteProspect")
    Call<BasicResponse> deleteProspect(
            @Header("Authorization") String authorization,
            @Body DeleteProspectRequest model);

    @POST("/web_api/Prospect/" + apiVer + "UpdateProspect")
    Call<BasicResponse> updateProspect(
            @Header("Authorization") String authorization,
            @Body ProspectUpdateRequest model);

    @POST("/web_api/Prospect/" + apiVer + "CreateProspect")
    Call<BasicResponse> createProspect(
            @Header("Authorization") String authorization,
            @Body CreateProspectRequest model);

    @GET("web_api/Prospect/" + apiVer + "GetCountries")
    Call<List<Country>> getCountries(
            @Header("Authorization") String authorization);

    //Executives
    @GET("web_api/Prospect/" + apiVer + "GetExecutives")
    Call<List<UserRedoxModelContainerModel>> getExecutivesByProspect(
            @Header("Authorization") String authorization,
            @Query("ProspectoID")String ProspectoId,
            @Query("SearchParameter")String parameter,
            @Query("PageNumber")Integer pageNumber);

    /**
     * The whole list is serialized as one body, so several executive assignments travel in a
     * single request.
     */
    @POST("/web_api/Prospect/" + apiVer + "ToggleExecutives")
    Call<BasicResponse> addExecutive(
            @Header("Authorization") String authorization,
            @Body List<AddExecutivesRequest> models);

    //contactos
    @GET("web_api/Contact/" + apiVer + "GetContacts")
    Call<List<ContactoModel>> getContacts(
            @Header("Authorization") String authorization,
            @Query("ProspectoID")String ProspectoId);

    @GET("web_api/Contact/" + apiVer + "GetMobilePhoneTypes")
    Call<List<ContactCellType>> getMobilePhones(
            @Header("Authorization") String authorization);

    @GET("web_api/Contact/" + apiVer + "GetDepartments")
    Call<List<ContactDepartmentModel>> getDepartments(
            @Header("Authorization") String authorization);

    /**
     * Unlike the other deletes, both ids travel as query parameters on a POST that declares no
     * body.
     */
    @POST("/web_api/Contact/" + apiVer + "DeleteContact")
    Call<BasicResponse> deleteContact(
            @Header("Authorization") String authorization,
            @Query("ContactoID") String contactoId,
            @Query("ProspectoID") String prospectId);

    /**
     * The two createContacto overloads differ only by body type, and Java picks one at compile
     * time from the argument's static type. A CreateContactOfflineRequest goes to
     * CreateContactWithProspect, while a CreateContactRequest goes to CreateContact.
     */
    @POST("/web_api/Contact/" + apiVer + "CreateContactWithProspect")
    Call<BasicResponse> createContacto(
            @Header("Authorization") String authorization,
            @Body CreateContactOfflineRequest model);

    @POST("/web_api/Contact/" + apiVer + "CreateContact")
    Call<BasicResponse> createContacto(
            @Header("Authorization") String authorization,
            @Body CreateContactRequest model);

    /**
     * Sends a list of offline contact requests in one body to the Sync action, in the order they
     * appear in the list.
     */
    @POST("/web_api/Contact/" + apiVer + "CreateContactWithProspectSync")
    Call<BasicResponse> createOfflineContacto(
            @Header("Authorization") String authorization,
            @Body List<CreateContactOfflineRequest> models);

    /**
     * Both updateContact overloads hit the same UpdateContact path. Only the body type, and so the
     * serialized fields, differs; the overload is chosen by the argument's static type.
     */
    @POST("/web_api/Contact/" + apiVer + "UpdateContact")
    Call<BasicResponse> updateContact(
            @Header("Authorization") String authorization,
            @Body CreateContactOfflineRequest model);

    @POST("/web_api/Contact/" + apiVer + "UpdateContact")
    Call<BasicResponse> updateContact(
            @Header("Authorization") String authorization,
            @Body UpdateContactRequest model);

    //Comentarios
    @GET("web_api/Comment/" + apiVer + "GetCommentsByProspect")
    Call<List<CommentModel>> getCommentsByProspect(
            @Header("Authorization") String authorization,
            @Query("ProspectoID")String ProspectoId);

    /**
     * Delete and update of a comment take the same CommentUpdateModel body, and only the path
     * tells the server which action to perform.
     */
    @POST("/web_api/Comment/" + apiVer + "DeleteComment")
    Call<BasicResponse> deleteComment(
            @Header("Authorization") String authorization,
            @Body CommentUpdateModel model);

    @POST("/web_api/Comment/" + apiVer + "UpdateComment")
    Call<BasicResponse> updateComment(
            @Header("Authorization") String authorization,
            @Body CommentUpdateModel models);

    @POST("/web_api/Comment/" + apiVer + "CreateComment")
    Call<BasicResponse> createComment(
            @Header("Authorization") String authorization,
            @Body CommentRequest models);

    //Appointment
    @POST("/web_api/Activity/" + apiVer + "CreateActivity")
    Call<BasicResponse> sendTask(
            @Header("Authorization") String authorization,
            @Body ActivityRequest models);

    @POST("/web_api/Activity/" + apiVer + "UpdateActivity")
    Call<BasicResponse> updateAppointment(
            @Header("Authorization") String authorization,
            @Body ActivityRequest models);

    @POST("/web_api/Activity/" + apiVer + "Delete")
    Call<BasicResponse> deleteAppointment(
            @Header("Authorization") String authorization,
            @Body ActivityDeleteRequest models);

    /**
     * Month and Year are primitives, so both are always sent.
     */
    @GET("web_api/Activity/" + apiVer + "GetActivities")
    Call<List<AppointmentModel>> getActivitiesByMonth(
            @Header("Authorization") String authorization,
            @Query("Month")int month,
            @Query("Year")int year);

    /**
     * Adds ProspectoID to the same GetActivities request. Retrofit omits a null query value, so
     * passing null here produces the same query as the shorter overload.
     */
    @GET("web_api/Activity/" + apiVer + "GetActivities")
    Call<List<AppointmentModel>> getActivitiesByMonth(
            @Header("Authorization") String authorization,
            @Query("Month")int month,
            @Query("Year")int year,
            @Query("ProspectoID")String prospectoID);

    /**
     * Status is boxed and dropped from the query when null. The keys are sent exactly as written:
     * pageNumber with a capital N, unlike the lowercase pagenumber used elsewhere, and _pageSize
     * with a leading underscore.
     */
    @GET("web_api/Activity/" + apiVer + "GetAllActivities")
    Call<List<AppointmentModel>> getAllAppointments(
            @Header("Authorization") String authorization,
            @Query("pageNumber")int pageNumber,
            @Query("_pageSize")int pageSize,
            @Query("ProspectoID")String prospectoID,
            @Query("Status")Integer status);

    /**
     * The argument is sent under CompanyID even though it is named prospectoID.
     */
    @GET("web_api/Activity/" + apiVer + "GetTasks")
    Call<List<ActivitiesResponse>> getTasks(
            @Header("Authorization") String authorization,
            @Query("CompanyID")String prospectoID);

    //Tags
    @GET("web_api/Tag/" + apiVer + "GetNonAttachedTags")
    Call<List<Tag>> gettags(
            @Header("Authorization") String authorization,
            @Query("Search")String prospectoID,
            @Query("ProspectoID")String IDProspecto);

    /**
     * The tag write calls return SuperBasicResponse rather than the BasicResponse used by the
     * other write calls, so callers parse a different model.
     */
    @POST("/web_api/Tag/" + apiVer + "UpdateProspectTag")
    Call<SuperBasicResponse> editTag(
            @Header("Authorization") String authorization,
            @Body EditTag models);

    @POST("/web_api/Tag/" + apiVer + "AddToProspect")
    Call<SuperBasicResponse> createTag(
            @Header("Authorization") String authorization,
            @Body CreateTag models);

    /**
     * Removing a tag is a GET with both ids as query parameters, not a POST with a body.
     */
    @GET("web_api/Tag/" + apiVer + "DeleteFromProspect")
    Call<SuperBasicResponse> deleteTag(
            @Header("Authorization") String authorization,
            @Query("TagID") String tagId,
            @Query("ProspectoID") String prospectoId);

    /**
     * Sends the device push key under DevicePushKey on a GET and parses the reply as
     * BasicResponseEx.
     */
    @GET("web_api/Notificacion/" + apiVer + "Logout")
    Call<BasicResponseEx> notificationLogout(
            @Header("Authorization") String authorization,
            @Query("DevicePushKey") String model);

    //Cotizaciones
    @GET("web_api/Cotizacion/" + apiVer + "GetMembershipQuotations")
    Call<List<QuotationModel>> getQuotationsByProspect(
            @Header("Authorization") String authorization,
            @Query("ProspectoID")String ProspectoId,
            @Query("pagenumber") int pageNumber);

    //Productos
    @GET("web_api/Product/" + apiVer + "GetProductsByProspect")
    Call<List<ProductoResponse>> getProductsByProspect(
            @Header("Authorization") String authorization,
            @Query("ProspectoID")String ProspectID,
            @Query("pagenumber") int pageNumber,
            @Query("SearchParameter") String searchParameter);

    /**
     * Shares the GetProductVersions path with getAllProductsAlter but also sends ProspectoID and
     * parses ProductoHasVersion items. The search text goes under the plural SearchParameters key,
     * not the singular key used by GetProductsByProspect.
     */
    @GET("web_api/Product/" + apiVer + "GetProductVersions")
    Call<List<ProductoHasVersion>> getAllProducts(
            @Header("Authorization") String authorization,
            @Query("CompanyID") String companyId,
            @Query("ProspectoID")String ProspectID,
            @Query("pagenumber") int pageNumber,
            @Query("SearchParameters") String searchParameter);

    /**
     * Same path as getAllProducts without the ProspectoID key, parsed into ProductoAllResponse
     * items. A null search string is omitted from the query.
     */
    @GET("web_api/Product/" + apiVer + "GetProductVersions")
    Call<List<ProductoAllResponse>> getAllProductsAlter(
            @Header("Authorization") String authorization,
            @Query("CompanyID") String companyId,
            @Query("pagenumber") int pageNumber,
            @Query("SearchParameters") String searchParameter);

    /**
     * The full list of product changes is serialized as one body, so many prospect-product toggles
     * go in a single request.
     */
    @POST("/web_api/Product/" + apiVer + "ToggleProductForProspect")
    Call<BasicResponse> assignProducts(
            @Header("Authorization") String authorization,
            @Body List<ProductoModificationRequest> models);

    //Notificaciones
    @POST("web_api/Notificacion/" + apiVer + "UpdateDevice")
    Call<NotificationSubscribeResponse> subscribeToNotifications(
            @Header("Authorization") String authorization,
            @Body NotificationsSubscribeRequest model);

    @POST
    Call<NotificationResponse> sendNotification(
            @Url String url,
            @Header("Authorization") String authorization,
            @Body NotificationRequest models);

    //PDFS
    @GET("web_api/Cotizacion/" + apiVer + "DownloadMembershipQuotation")
    Call<ResponseBody> getQuotationDocument(
            @Header("Authorization") String authorization,
            @Query("CotizacionMembresiaID") String quotationId);

    /**
     * Returns a single AppointmentModel rather than a list, looked up with the lowercase id query
     * key.
     */
    @GET("web_api/Activity/" + apiVer + "CitaDetail")
    Call<AppointmentModel> getTaskData(
            @Header("Authorization") String authorization,
            @Query("id") String taskId);
}
