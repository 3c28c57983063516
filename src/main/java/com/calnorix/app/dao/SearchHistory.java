/*
 * Plain entity for one stored search string; saveSearchHistory sets only content and leaves id
 * null for the DAO to fill in.
 */
package com.calnorix.app.dao;

public class SearchHistory {
    private Long id;
	private String content;

	public SearchHistory() {
	}
	
	public SearchHistory(Long id, String content) {
		this.id = id;
		this.content = content;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
