/*
 * Minimal JSON reader/writer for the content server stand-in (StubServer): objects become LinkedHashMap,
 * arrays ArrayList, numbers Integer or Double. Not part of the app.
 */
package com.allebex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
	private final String s;
	private int i;

	Json(String text) {
		s = text;
	}

	Object value() {
		skip();
		char c = s.charAt(i);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			i++;
			while (skip() != '}') {
				String k = (String) value();
				skip();
				i++;
				m.put(k, value());
				if (skip() == ',') {
					i++;
				}
			}
			i++;
			return m;
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			i++;
			while (skip() != ']') {
				l.add(value());
				if (skip() == ',') {
					i++;
				}
			}
			i++;
			return l;
		}
		if (c == '"') {
			StringBuilder sb = new StringBuilder();
			for (i++; s.charAt(i) != '"'; i++) {
				char d = s.charAt(i);
				if (d == '\\') {
					d = s.charAt(++i);
					if (d == 'u') {
						d = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
						i += 4;
					} else {
						d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'b' ? '\b' : d == 'f' ? '\f' : d;
					}
				}
				sb.append(d);
			}
			i++;
			return sb.toString();
		}
		int start = i;
		while (i < s.length() && ",]} \t\r\n".indexOf(s.charAt(i)) < 0) {
			i++;
		}
		String w = s.substring(start, i);
		return w.matches("-?\\d+") ? (Object) Integer.valueOf(w) : (Object) Double.valueOf(w);
	}

	private char skip() {
		while (Character.isWhitespace(s.charAt(i))) {
			i++;
		}
		return s.charAt(i);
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
