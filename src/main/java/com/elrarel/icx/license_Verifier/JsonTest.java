/*
 * Builds three JSON objects whose values are all strings, then turns each one into a Curriculum
 * with Jackson and prints it. Each object is first turned into text and bytes, so Jackson parses
 * it.
 */
package com.elrarel.icx.license_Verifier;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonTest {
	public static void main(String[] args) {
		JSONArray jsonArray = getJSONArray();
		ObjectMapper objectMapper=new ObjectMapper();
		for (int i = 0; i < jsonArray.length(); i++) 
		{
			JSONObject jsonData = jsonArray.getJSONObject(i);
			try {
				Curriculum curriculum=objectMapper.readValue(jsonData.toString().getBytes(), Curriculum.class);
				System.out.println(curriculum);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	static JSONArray getJSONArray() {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < 3; i++) {
			JSONObject jsonData = new JSONObject();
			jsonData.put("courseID", i+"");
			jsonData.put("codePI", "PO-BSINSYS-02.01");
			jsonData.put("curriculumID", "3");
			jsonArray.put(jsonData);
		}
		return jsonArray;
	}
}
