package com.king.world.game.blowcandle.lockscreen;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL and keeps the answer's body as text.
 */
public class RestClient {

	private final String url;
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	/**
	 * Sends the request; the callers pass 0, a GET, the only kind this client makes.
	 */
	public void execute(int method) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			response = body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	public String getResponse() {
		return response;
	}
}
