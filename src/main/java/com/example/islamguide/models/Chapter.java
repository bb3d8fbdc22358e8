/*
 * An immutable pair of a display title and a page link, set once in the constructor and only read
 * through getters.
 */
package com.example.islamguide.models;

/**
 * One section of a chapter: the title shown in the list and the page it links to.
 */
public class Chapter {

	private String title;
	private String link;

	public Chapter(String title, String link) {
		this.title = title;
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}
}
