// Stand-in for the images API at https://img.api.example/ (not reachable here): serves the app's
// paths on 127.0.0.1 from a folder of images, one subfolder a category, named as the category.
// Run: java stubs/imagesapi/ImagesApi.java FOLDER [PORT]
package imagesapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ImagesApi {

    private final File folder;
    private final HttpServer server;

    public ImagesApi(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The base address to give the app as its api.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * /api/category/image/all/KEY/APP/ lists the categories, /api/image/category/ID/KEY/APP/ the
     * images of category ID (from 1), and /images/CATEGORY/FILE is an image.
     */
    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] part = path.split("/");
        File[] categories = sorted(folder);
        File file = part.length == 4 ? new File(folder, part[2] + "/" + part[3]) : folder;
        byte[] body = null;
        if (path.startsWith("/api/category/image/all/"))
            body = json("categories", categories);
        else if (path.matches("/api/image/category/[1-9]\\d{0,8}/.*") && Integer.parseInt(part[4]) <= categories.length)
            body = json("images", sorted(categories[Integer.parseInt(part[4]) - 1]));
        else if (path.startsWith("/images/") && !path.contains("..") && file.isFile())
            body = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null)
            exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** {"key":[{"id","name","img"}]}: ids from 1, a category's img is its first image. */
    private byte[] json(String key, File[] files) {
        StringBuilder json = new StringBuilder("{\"" + key + "\":[");
        for (int i = 0; i < files.length; i++) {
            File image = files[i].isDirectory() ? sorted(files[i])[0] : files[i];
            String name = image == files[i] ? image.getName().replaceFirst("\\.[^.]*$", "") : files[i].getName();
            String img = url() + "images/" + encode(image.getParentFile().getName()) + "/" + encode(image.getName());
            json.append(i > 0 ? "," : "").append("{\"id\":\"").append(i + 1).append("\",\"name\":")
                    .append(quote(name)).append(",\"img\":").append(quote(img)).append('}');
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static File[] sorted(File folder) {
        File[] files = folder.listFiles(f -> !f.getName().startsWith("."));
        Arrays.sort(files);
        return files;
    }

    private static String encode(String name) {
        return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        ImagesApi api = new ImagesApi(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Images API on " + api.url());
    }
}
