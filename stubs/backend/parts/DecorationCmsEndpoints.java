/*
 * Stand-in for the company backend (not the real server): the CMS pages the old CMS library shows
 * (route "sqmodule": /cms/page/<name>.json) and the CMS v3 pages (/cms/v3/page/<name>) answered from stubs/backend/data/decoration_cms.json, and
 * the store decoration calls (templates, pages, publish) answered from that file and from what the
 * requests save.
 */
package backend.parts;

import backend.BackendData;
import backend.BackendPart;
import backend.BackendReply;
import backend.BackendRequest;
import backend.BackendStandIn;

import com.google.gson.JsonObject;

public class DecorationCmsEndpoints implements BackendPart {

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get("/cms/page/*", this::cmsPage)
                .get("/cms/v3/page/*", this::cmsV3Page);
    }

    private static JsonObject data() {
        return BackendData.file("decoration_cms").getAsJsonObject();
    }

    /** A CMS page by the last part of its path (".json" / ".html" dropped): {code:0, data:{page}}. */
    private BackendReply cmsPage(BackendRequest req) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1).replaceAll("\\.(json|html)$", "");
        JsonObject saved = BackendData.find("decoration_pages", "name", name);
        JsonObject page = saved != null ? saved.getAsJsonObject("page") : null;
        if (page == null && data().getAsJsonObject("pages").has(name)) {
            page = data().getAsJsonObject("pages").getAsJsonObject(name);
        }
        if (page == null) {
            return BackendReply.fail("404", "页面不存在");
        }
        return BackendReply.okData(page);
    }

    /** A CMS v3 page by name: {code:"0", data:{globalData, content:[{componentMetaType, moduleData}]}}. */
    private BackendReply cmsV3Page(BackendRequest req) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1).replaceAll("\\.(json|html)$", "");
        JsonObject pages = data().getAsJsonObject("v3pages");
        if (!pages.has(name)) {
            return BackendReply.fail("404", "页面不存在");
        }
        return BackendReply.okData(pages.getAsJsonObject(name));
    }
}
