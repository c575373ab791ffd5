/*
 * Logging helper that writes a parameter map as text.
 */
package com.bribedor.milangang.http;

import java.util.Map;

/**
 * 请求参数转为便于日志输出的文字，每行一个 key = value
 */
final class MapFormatter {

	static String format(Map<String, String> map) {
		// A null map gives the text "null", and an empty map gives an empty string.
		if (map == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			// Lines follow the map's iteration order, and every line ends with "\n", the last one
			// too.
			sb.append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n");
		}
		return sb.toString();
	}
}
