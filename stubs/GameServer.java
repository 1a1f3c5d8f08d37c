// Stand-in for the game's server, in memory; the README tells how to run it.
package stubs;

import com.sun.net.httpserver.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class GameServer {
    public static final Map<String, String> store = new ConcurrentHashMap<>();
    public static HttpServer server;

    public static void main(String[] args) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/", GameServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(kv[0], URLDecoder.decode(kv[kv.length - 1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath(), account = p.get("xyAccount"), icon = p.get("headPortrait");
        String icons = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icon/", list = "";
        String content = store.remove("input:" + p.get("uuid"));
        for (int i = 1; i <= 6; i++) {
            list += (i > 1 ? "," : "") + "{\"code\":\"" + i + "\",\"url\":\"" + icons + i + ".png\"}";
        }
        String json = switch (path) {
            case "/xyAccountReg" -> answer(register(p.get("userName"), p.get("password"), null));
            case "/getVisitorBind" -> answer(account == null ? 400 : register(p.get("name"), p.get("passWord"), account));
            case "/addUserInvitationRecord" -> answer(put("invitation:", account, p.get("userInvitationCode")));
            case "/setInputInfo" -> answer(put("input:", p.get("uuid"), p.get("content")));
            case "/getInputInfo" -> content == null ? answer(404)
                    : "{\"code\":200,\"data\":{\"content\":\"" + content.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}}";
            case "/ucGetIconList" -> "[" + list + "]";
            case "/ucUpdateUserInfo" -> answer(icon != null && icon.matches("[1-6]") ? put("head:", account, icons + icon + ".png") : 400);
            case "/ucGetUserInfo" -> "{\"headPortrait\":\"" + store.getOrDefault("head:" + account, "") + "\"}";
            default -> null;
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (json != null) {
            out.write(json.getBytes("UTF-8"));
        } else if (path.matches("/icon/[1-6]\\.png")) {
            BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, 0x2F4BA7 * (path.charAt(6) - '0'));
            ImageIO.write(image, "png", out);
        }
        exchange.sendResponseHeaders(out.size() > 0 ? 200 : 404, out.size() > 0 ? out.size() : -1);
        out.writeTo(exchange.getResponseBody());
        exchange.close();
    }

    private static int register(String name, String password, String visitor) {
        if (name == null || password == null) {
            return 400;
        }
        if (store.putIfAbsent("account:" + name, password) != null) {
            return 401;
        }
        return visitor == null ? 200 : put("visitor:", visitor, name);
    }

    private static int put(String kind, String key, String value) {
        if (key == null || value == null) {
            return 400;
        }
        store.put(kind + key, value);
        return 200;
    }

    private static String answer(int code) {
        String message = code == 200 ? "成功" : code == 401 ? "账号已存在" : code == 404 ? "暂无输入" : "参数错误";
        return "{\"code\":" + code + ",\"message\":\"" + message + "\"}";
    }
}
