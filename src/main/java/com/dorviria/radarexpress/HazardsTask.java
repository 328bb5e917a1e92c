/*
 * Downloads a hazard page off the main thread and turns its <pre> block into readable text.
 * getHazardHtml makes up to two GET attempts with a pause between them, and doInBackground hands
 * any body it gets to getHazardStringFromHtml. Each cleanup stage there catches its own
 * exceptions, so a failed stage leaves the string as the previous stage left it. The result is
 * null when both downloads fail.
 */
package com.dorviria.radarexpress;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HazardsTask extends AsyncTask<URL, Void, String> {

	private final String TAG = "RadarExpress";

	@Override
	protected String doInBackground(URL... params) {
		String hazardHtml = getHazardHtml(params[0]);
		if (hazardHtml != null)
			return getHazardStringFromHtml(hazardHtml);

		return null;
	}

	@Override
	protected void onPostExecute(String result) {

	}

	/**
	 * Get Hazards HTML from a URL. Try up to two times before returning null.
	 */
	private String getHazardHtml(URL url) {
		int attemptCount = 0;
		// Any response code other than 200 or 201 falls out of the switch and counts as a failed
		// attempt, just like an exception.
		while (attemptCount < 2) {
			attemptCount++;
			HttpURLConnection conn = OkHttpClientSingleton.open(url);
			try {

				conn.setRequestMethod("GET");
				conn.setRequestProperty("Content-length", "0");
				conn.setUseCaches(false);
				conn.setAllowUserInteraction(false);
				conn.connect();
				int responseCode = conn.getResponseCode();

				switch (responseCode) {
					case 200:
					case 201:
						BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
						StringBuilder sb = new StringBuilder();
						String line;
						while ((line = br.readLine()) != null) {
							sb.append(line + "\n");
						}
						br.close();
						conn.disconnect();
						return sb.toString();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The two-second pause also runs after the second failed attempt, just before null is
			// returned.
			try {	// Wait before trying again
				conn.disconnect();
				Thread.sleep(2 * 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return null;
	}

	/**
	 * Extract Hazard String from the HTML result from getHazardHtml.
	 */
	private String getHazardStringFromHtml(String haz) {
		String hazardString = null;
		try {
			// If "<pre>" is missing, indexOf gives -1, so startIndex becomes 4. If "</pre>" is
			// missing, substring throws and hazardString stays null; the next block then fails on
			// null and null is returned.
			int startIndex = haz.indexOf("<pre>") + 5;
			int endIndex = haz.indexOf("</pre>");
			hazardString = haz.substring(startIndex, endIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Remove repeats of the first block and join wrapped lines
		try {
			// The first block is the text before the first blank line. replaceAll treats it as a
			// regex, so every copy of it, including the first, is removed before it is put back at
			// the front.
			int endIndex = hazardString.indexOf("\n\n");
			String firstLine = hazardString.substring(0, endIndex);
			hazardString = hazardString.replaceAll(firstLine, "");
			// Paragraph breaks are parked as "#####" so that single newlines can be unwrapped into
			// spaces. Example: "A\nB\n\nC" becomes "A B\n\nC".
			hazardString = hazardString.replaceAll("\n\n", "#####");
			hazardString = hazardString.replaceAll("\n", " ");
			hazardString = hazardString.replaceAll("#####", "\n\n");
			// Only the first " /" gets a line break after it.
			hazardString = hazardString.replaceFirst(" /", "/\n");
			hazardString = firstLine + hazardString;
			hazardString = hazardString.replaceAll("  ", " ");
			hazardString = hazardString.replace("$$", "");
			hazardString = hazardString.replace("&&", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Remove the section between the first and second timestamp lines
			String regex = "((\\d+) [A|P]M ([A-Z]+) ([A-Z]+) ([A-Z]+) (\\d+) (\\d+))";
			Pattern pat = Pattern.compile(regex);
			Matcher mat = pat.matcher(hazardString);
			ArrayList<String> listOfMatches = new ArrayList<String>();
			int firstIndex = 0;
			int secondIndex = 0;
			int count = 0;
			while(mat.find()) {
				listOfMatches.add(mat.group(0));
				switch (count) {
					case 0:
						firstIndex = mat.start(0);
						break;
					case 1:
						secondIndex = mat.start(0);
						break;
					default:
						break;
				}
				count++;
			}
			// The cut happens only when both timestamps start after index 0. It runs from the
			// first timestamp up to the second, so the second timestamp is kept. replace removes
			// every occurrence of that span.
			if ((firstIndex > 0) & (secondIndex > 0))
				hazardString = hazardString.replace(hazardString.substring(firstIndex, secondIndex), "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return hazardString;
	}
}
