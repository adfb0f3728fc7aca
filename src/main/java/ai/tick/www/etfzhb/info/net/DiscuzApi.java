/*
 * Wraps the forum endpoints of DiscuzApiService for callers. It turns a raw user token into the
 * Authorization header value and otherwise passes arguments straight to the matching Retrofit
 * call. Each method returns the service's cold Observable, so nothing is sent until someone
 * subscribes. One instance is shared through getInstance, and postnums merges two postnum calls
 * into one list.
 */
package ai.tick.www.etfzhb.info.net;

import ai.tick.www.etfzhb.info.bean.AttachmentsBean;
import ai.tick.www.etfzhb.info.bean.CountBean;
import ai.tick.www.etfzhb.info.bean.EmojiListBean;
import ai.tick.www.etfzhb.info.bean.PostListBean;
import ai.tick.www.etfzhb.info.bean.PostRightBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.utils.FileUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 帖子Api
 * 数据处理类
 */
public class DiscuzApi {
    public static DiscuzApi sInstance;
    private DiscuzApiService mService;

    public DiscuzApi(DiscuzApiService service) {
        mService = service;
    }

    /**
     * Creates the shared instance on the first call only. Later calls return it and ignore the
     * service they are given, so the first caller decides which service is used.
     */
    public static DiscuzApi getInstance(DiscuzApiService service) {
        if (sInstance == null) {
            sInstance = new DiscuzApi(service);
        }
        return sInstance;
    }


    public Observable<ResultBean> thread(String token, String code, String uid, String title, String content,
                                         String ptid,
                                         String fileid1, String fileid2, String fileid3, String fileid4, String fileid5, String fileid6) {
        // Every authenticated method builds the header the same way: "Token " followed by the
        // token, so token abc gives "Token abc".
        String auth = "Token "+token;
        return mService.thread(auth, code, uid, title, content, ptid, fileid1, fileid2, fileid3, fileid4, fileid5, fileid6);
    }

    public Observable<ResultBean> modifyThread(String token, String uid, String threadid, String postid, String content,
                                               String fileid1, String fileid2, String fileid3, String fileid4, String fileid5, String fileid6) {
        String auth = "Token "+token;
        // Passes null as the title, and Retrofit leaves null form fields out of the body, so edit
        // requests never carry a title field.
        return mService.modifyThread(auth, uid, threadid, postid, null, content, fileid1, fileid2, fileid3, fileid4, fileid5, fileid6);
    }

    public Observable<AttachmentsBean> attachments(String token, File mFile, String type) {
        String auth = "Token "+token;
        // ObjectUtils.isEmpty is true here only for a null file. That gives a null part, which
        // Retrofit skips, so the upload can go out without a file part.
        MultipartBody.Part body = ObjectUtils.isEmpty(mFile) ? null: FileUtils.attatBodyPart(mFile);
        // The type text goes as its own form-data part. A null or empty type is dropped the same
        // way.
        RequestBody ntyp = StringUtils.isEmpty(type) ? null : RequestBody.create(MediaType.parse("multipart/form-data"), type);

        return mService.attachments(auth, ntyp, body);
    }

    public Observable<PostListBean> threadlist(String token, String uid, String thread_uid, String code, int page, int num) {
        String auth = "Token "+token;
        return mService.threadlist(auth, uid, thread_uid, code, page, num);
    }


    public Observable<CountBean> postnum(String uid, String code, String threadid, String postid) {
        return mService.postnum(uid, code, threadid, postid);
    }

    public Observable<List<CountBean>> postnums(String uid, String code) {
        // Builds two parameter sets for the same code, one without a uid and one with the given
        // uid. The null thread and post ids are left out of each query.
        List<String[]> items = new ArrayList<>();

        items.add(new String[]{null, code, null, null});
        items.add(new String[]{uid, code, null, null});

        // flatMap subscribes to both postnum requests and merges results as they arrive, so the
        // list follows response order, not item order. toList emits once both finish, and an error
        // in either fails the whole result.
        return Observable.fromIterable(items)
                .flatMap(item -> postnum(item[0], item[1], item[2], item[3]))
                .toList()
                .toObservable();
    }

    public Observable<ResultBean> postlike(String token, String uid, String postid, int op) {
        String auth = "Token "+token;
        // The int op is passed through unchanged as a form field.
        return mService.postlike(auth, uid, postid, op);
    }

    public Observable<ResultBean> postsDelete(String token, String uid, String postid) {
        String auth = "Token "+token;
        return mService.postsDelete(auth, uid, postid);
    }

    public Observable<ResultBean> threadDelete(String token, String uid, String threadid) {
        String auth = "Token "+token;
        return mService.threadDelete(auth, uid, threadid);
    }

    public Observable<ResultBean> threadSticky(String token, String threadid, int op) {
        String auth = "Token "+token;
        return mService.threadSticky(auth, threadid, op);
    }

    public Observable<PostRightBean> toolRight(String token, String uid, String threadid, String postid) {
        String auth = "Token "+token;
        return mService.toolRight(auth, uid, threadid, postid);
    }

    public Observable<ResultBean> toolReport(String token, String uid, String threadid, String postid, String message) {
        String auth = "Token "+token;
        // The caller's message travels under the form field named reason.
        return mService.postsReport(auth, uid, threadid, postid, message);
    }

    /**
     * threadInfo, replyInfo, postnum and emoji take no token and send no Authorization header.
     */
    public Observable<PostListBean.Item> threadInfo(String uid, String thread_id) {
        return mService.threadInfo(uid, thread_id);
    }

    public Observable<PostListBean> threadReply(String token, String uid, String thread_id, int page, int num) {
        String auth = "Token "+token;
        return mService.threadReply(auth, uid, thread_id, page, num);
    }

    public Observable<PostListBean> replyReply(String token, String uid, String postid, int page, int num) {
        String auth = "Token "+token;
        return mService.replyReply(auth, uid, postid, page, num);
    }

    public Observable<PostListBean.Item> replyInfo(String uid, String postid) {
        return mService.replyInfo(uid, postid);
    }

    /**
     * commentid is sent as comment_post_id. Only a single fileid is accepted here, against six
     * when creating a thread.
     */
    public Observable<ResultBean> posts(String token, String uid, String content, String threadid, String postid, String commentid, String fileid) {
        String auth = "Token "+token;
        return mService.posts(auth, uid, content, threadid, postid, commentid, fileid);
    }

    public Observable<EmojiListBean> emoji() {
        return mService.emoji();
    }

    public Observable<ResultBean> delAttachments(String token, String uid, String aid) {
        String auth = "Token "+token;
        return mService.delAttachments(auth, uid, aid);
    }

}
