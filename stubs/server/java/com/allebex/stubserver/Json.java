/*
 * Minimal JSON reader/writer for the content server stand-in (StubServer): objects become LinkedHashMap,
 * arrays ArrayList, numbers Integer or Double. Not part of the app.
 */
package com.allebex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON by recursive descent from one cursor that moves through the text, and writes maps,
 * lists and strings back out, with any other value given its string form. Unlike standard JSON,
 * bare true, false and null go to Double.valueOf, which throws.
 */
final class Json {
	private final String text;
	private int pos;

	Json(String text) {
		this.text = text;
	}

	Object value() {
		skip();
		char c = text.charAt(pos);
		if (c == '{') {
			Map<String, Object> object = new LinkedHashMap<>();
			pos++;
			while (skip() != '}') {
				String key = (String) value();
				skip();
				pos++;
				object.put(key, value());
				if (skip() == ',') {
					pos++;
				}
			}
			pos++;
			return object;
		}
		if (c == '[') {
			List<Object> array = new ArrayList<>();
			pos++;
			while (skip() != ']') {
				array.add(value());
				if (skip() == ',') {
					pos++;
				}
			}
			pos++;
			return array;
		}
		if (c == '"') {
			StringBuilder sb = new StringBuilder();
			for (pos++; text.charAt(pos) != '"'; pos++) {
				char d = text.charAt(pos);
				if (d == '\\') {
					d = text.charAt(++pos);
					if (d == 'u') {
						d = (char) Integer.parseInt(text.substring(pos + 1, pos + 5), 16);
						pos += 4;
					} else {
						d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'b' ? '\b' : d == 'f' ? '\f' : d;
					}
				}
				sb.append(d);
			}
			pos++;
			return sb.toString();
		}
		int start = pos;
		while (pos < text.length() && ",]} \t\r\n".indexOf(text.charAt(pos)) < 0) {
			pos++;
		}
		String word = text.substring(start, pos);
		return word.matches("-?\\d+") ? (Object) Integer.valueOf(word) : (Object) Double.valueOf(word);
	}

	private char skip() {
		while (Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
		return text.charAt(pos);
	}

	static String write(Object v) {
		StringBuilder sb = new StringBuilder();
		write(sb, v);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object v) {
		if (v instanceof Map) {
			sb.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				sb.append(sb.charAt(sb.length() - 1) == '{' ? "" : ",");
				write(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (v instanceof List) {
			sb.append('[');
			for (Object o : (List<?>) v) {
				sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",");
				write(sb, o);
			}
			sb.append(']');
		} else if (v instanceof String) {
			sb.append('"');
			for (char c : ((String) v).toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\').append(c);
				} else if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			sb.append('"');
		} else {
			sb.append(v);
		}
	}
}
