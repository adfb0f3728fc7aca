/*
 * Declares the forum HTTP endpoints as Retrofit methods, each returning an RxJava Observable of
 * the parsed response bean. Paths are relative and resolve against whatever base URL the Retrofit
 * instance is built with. Write operations are form-encoded POSTs and reads are GETs with query
 * parameters. The Authorization header carries the value DiscuzApi prepares from the token.
 */
package ai.tick.www.etfzhb.info.net;

import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.CountBean;
import ai.tick.www.etfzhb.info.bean.EmojiListBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Discuz Api接口
 */
public interface DiscuzApiService {

    /**
     * The ptid parameter is sent under the field name type. Up to six attachment ids go as fileid1
     * to fileid6, and any null ones are omitted from the body.
     */
    @FormUrlEncoded
    @POST("sns/thread/create")
    Observable<ResultBean> thread(@Header("Authorization") String auth, @Field("code") String code, @Field("uid") String uid, @Field("title") String title,
                                  @Field("content") String content, @Field("type") String ptid, @Field("fileid1") String fileid1,
                                  @Field("fileid2") String fileid2, @Field("fileid3") String fileid3, @Field("fileid4") String fileid4,
                                  @Field("fileid5") String fileid5, @Field("fileid6") String fileid6);

    /**
     * Declares a title field, but DiscuzApi always passes null for it, so only the post id,
     * content and attachment ids take effect.
     */
    @FormUrlEncoded
    @POST("sns/thread/modify")
    Observable<ResultBean> modifyThread(@Header("Authorization") String auth, @Field("uid") String uid, @Field("thread_id") String thread_id, @Field("post_id") String postid, @Field("title") String title,
                                        @Field("content") String content, @Field("fileid1") String fileid1,
                                        @Field("fileid2") String fileid2, @Field("fileid3") String fileid3, @Field("fileid4") String fileid4,
                                        @Field("fileid5") String fileid5, @Field("fileid6") String fileid6);

    /**
     * Multipart request with a text part named type and an unnamed file part. The file part's own
     * headers supply its form name and filename.
     */
    @Multipart
    @POST("sns/tool/attachments")
    Observable<AttachmentsBean> attachments(@Header("Authorization") String auth, @Part("type") RequestBody type, @Part MultipartBody.Part file);

    /**
     * page and num are primitive ints, so they are always sent, while null string queries are
     * dropped.
     */
    @GET("sns/thread/list")
    Observable<PostListBean> threadlist(@Header("Authorization") String auth, @Query("uid") String uid, @Query("thread_uid") String thread_uid, @Query("code") String code, @Query("page") int page, @Query("num") int num);

    /**
     * Any of the four filters may be null and is then left out of the query. postnums relies on
     * this to ask for counts with and without a uid.
     */
    @GET("sns/tool/postnum")
    Observable<CountBean> postnum(@Query("uid") String uid, @Query("code") String code, @Query("thread_id") String thread_id, @Query("post_id") String postid);

    @FormUrlEncoded
    @POST("sns/tool/like")
    Observable<ResultBean> postlike(@Header("Authorization") String auth, @Field("uid") String uid, @Field("post_id") String postid, @Field("op") int op);

    @FormUrlEncoded
    @POST("sns/reply/delete")
    Observable<ResultBean> postsDelete(@Header("Authorization") String auth, @Field("uid") String uid, @Field("post_id") String postid);

    @FormUrlEncoded
    @POST("sns/thread/delete")
    Observable<ResultBean> threadDelete(@Header("Authorization") String auth, @Field("uid") String uid, @Field("thread_id") String thread_id);

    /**
     * Unlike the like endpoint, sticky sends no uid, only the thread id and an int op.
     */
    @FormUrlEncoded
    @POST("sns/thread/sticky")
    Observable<ResultBean> threadSticky(@Header("Authorization") String auth, @Field("thread_id") String threadid, @Field("op") int op);

    @GET("sns/tool/right")
    Observable<PostRightBean> toolRight(@Header("Authorization") String auth, @Query("uid") String uid, @Query("thread_id") String threadid, @Query("post_id") String postid);

    /**
     * The method parameter reason is what DiscuzApi fills from its message argument.
     */
    @FormUrlEncoded
    @POST("sns/tool/report")
    Observable<ResultBean> postsReport(@Header("Authorization") String auth, @Field("uid") String uid, @Field("thread_id") String thread_id, @Field("post_id") String postid, @Field("reason") String reason);

    /**
     * Returns a single item rather than a list bean and sends no Authorization header.
     */
    @GET("sns/thread/info")
    Observable<PostListBean.Item> threadInfo(@Query("uid") String uid, @Query("thread_id") String thread_id);

    @GET("sns/thread/reply")
    Observable<PostListBean> threadReply(@Header("Authorization") String auth, @Query("uid") String uid, @Query("thread_id") String thread_id, @Query("page") int page, @Query("num") int num);

    @GET("sns/reply/reply")
    Observable<PostListBean> replyReply(@Header("Authorization") String auth, @Query("uid") String uid, @Query("post_id") String postid, @Query("page") int page, @Query("num") int num);

    @GET("sns/reply/info")
    Observable<PostListBean.Item> replyInfo(@Query("uid") String uid, @Query("post_id") String postid);

    /**
     * Reply creation; comment_post_id and fileid are optional and are omitted when null.
     */
    @FormUrlEncoded
    @POST("sns/reply/create")
    Observable<ResultBean> posts(@Header("Authorization") String auth, @Field("uid") String uid, @Field("content") String content, @Field("thread_id") String threadid, @Field("post_id") String postid, @Field("comment_post_id") String comment_post_id, @Field("fileid") String fileid);

    @GET("sns/tool/emoji")
    Observable<EmojiListBean> emoji();

    /**
     * Deletes an attachment by its id, sent as the form field id, with the uid alongside.
     */
    @FormUrlEncoded
    @POST("sns/tool/attachments/delete")
    Observable<ResultBean> delAttachments(@Header("Authorization") String auth, @Field("uid") String uid, @Field("id") String id);
}
