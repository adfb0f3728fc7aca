package ai.tick.www.etfzhb.utils;

public class UrlParse {

	static public String getValueByName(String URL, String name) {

		int i = URL.indexOf("?");
		String Params = URL.substring(i+1);

		String[] Param = Params.split("&");
		for (String str : Param) {
			// The first pair whose key is name wins. With no '?', i is -1 and the whole URL is
			// scanned.
			if (str.startsWith(name + "=")) {
				return str.substring(name.length() + 1);
			}
		}
		return "";
	}
}
