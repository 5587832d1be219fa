/*
 * Backend stand-in endpoints of the H5 offline module cache (com.quarinex.hhc): the module list
 * (data file hhc_setting: data.moduleList, each module's name, version, forseupdate and zip link)
 * and each module's zip, made from data file hhc_module_files (per module: its files by name, and
 * "metadata", the list of the URLs its files answer).
 */
package backend.parts;

import backend.BackendData;
import backend.BackendPart;
import backend.BackendReply;
import backend.BackendRequest;
import backend.BackendStandIn;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HhcEndpoints implements BackendPart {

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get("/hybrid/setting.json", req -> BackendReply.json(BackendData.file("hhc_setting")))
                .get("/hybrid/zip/*", this::moduleZip);
    }

    /** hybrid/zip/{module}_{version}.zip: the module's files and its metadata, zipped. */
    BackendReply moduleZip(BackendRequest req) throws IOException {
        String file = req.path.substring(req.path.lastIndexOf('/') + 1);
        String module = file.contains("_") ? file.substring(0, file.lastIndexOf('_')) : file;
        JsonElement files = BackendData.file("hhc_module_files").getAsJsonObject().get(module);
        if (files == null) {
            return BackendReply.error(404, "404", "no such module: " + module);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) files).entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                JsonElement content = entry.getValue();
                String text = content.isJsonPrimitive() ? content.getAsString() : content.toString();
                zip.write(text.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return BackendReply.bytes("application/zip", bytes.toByteArray());
    }
}
