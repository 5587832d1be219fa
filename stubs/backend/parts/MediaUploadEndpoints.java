/*
 * Stand-in for the company backend and its cloud storage (not the real servers): the upload service's
 * temporary storage secret (bucket, key pair, session token, deadline) and the storage itself: a signed PUT of
 * an object to /cos/<bucket>/<key> is kept (its size, kind and signer) when its token is one the secret call
 * issued, and answered 403 otherwise. Also the comments (text, picture URLs, page) the comment screen publishes.
 */
package backend.parts;

import backend.BackendData;
import backend.BackendPart;
import backend.BackendReply;
import backend.BackendRequest;
import backend.BackendSession;
import backend.BackendStandIn;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class MediaUploadEndpoints implements BackendPart {
    static final String BUCKET = "store-media-1250000000";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get("/retailApp-web/api/file/getTmpSecret.do", this::tmpSecret)
                .any("/cos/*", this::object)
                .post("/retailApp-web/api/comment/add.do", this::comment);
    }

    BackendReply tmpSecret(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        String token = UUID.randomUUID().toString();
        JsonObject issued = new JsonObject();
        issued.addProperty("token", token);
        BackendData.save("media_tokens", "token", issued);
        JsonObject secret = new JsonObject();
        secret.addProperty("bucketName", BUCKET);
        secret.addProperty("deadTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 3600_000L)));
        secret.addProperty("pathPrefix", "app/" + req.param("appCode", "app") + "/" + req.param("target", "0") + "/");
        secret.addProperty("sessionToken", token);
        secret.addProperty("tmpSecretId", "AKID-standin");
        secret.addProperty("tmpSecretKey", "standin-key");
        secret.addProperty("imageDomain", BackendStandIn.baseUrl() + "cos/" + BUCKET + "/");
        JsonObject body = BackendReply.envelope("0", "成功", true);
        body.add("content", secret);
        return BackendReply.json(body);
    }

    BackendReply object(BackendRequest req) {
        String key = req.path.substring("/cos/".length());
        if (!"PUT".equals(req.method)) {
            JsonObject stored = BackendData.find("media_objects", "key", key);
            return stored == null ? BackendReply.error(404, "404", "no such object") : BackendReply.json(stored);
        }
        String token = req.header("x-cos-security-token");
        if (token == null || BackendData.find("media_tokens", "token", token) == null) {
            return BackendReply.error(403, "403", "AccessDenied");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("key", key);
        stored.addProperty("size", Integer.parseInt(req.header("Content-Length") == null ? "0" : req.header("Content-Length")));
        stored.addProperty("token", token);
        BackendData.save("media_objects", "key", stored);
        return BackendReply.json(BackendReply.envelope("0", "成功", true));
    }

    /** Keeps a comment; an empty text is refused. */
    BackendReply comment(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        if (req.param("content", "").trim().isEmpty()) {
            return BackendReply.fail("4001", "请填写内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", UUID.randomUUID().toString());
        comment.addProperty("content", req.param("content"));
        comment.addProperty("picUrls", req.param("picUrls", ""));
        comment.addProperty("link", req.param("link", ""));
        BackendData.save("media_comments", "id", comment);
        return BackendReply.okData(new JsonObject());
    }
}
