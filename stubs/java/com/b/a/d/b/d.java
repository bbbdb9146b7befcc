// Stand-in for the HTTP client library's request method (xUtils 2 HttpRequest.HttpMethod).
package com.b.a.d.b;

public enum d {
	GET
}
