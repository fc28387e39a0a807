/*
 * Keeps a request's name, header and parameter lists and url; the method, type, param, extra and
 * body arguments are accepted but not stored, and both lists are kept as passed, not copied.
 */
package request;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfig
{
	public final String name;
	public final List headers;
	public final List parameters;
	public final String url;

	public RequestConfig(
			String name,
			int method,
			int type,
			String param,
			ArrayList headers,
			ArrayList parameters,
			String extra,
			String body,
			String url)
	{
		this.name = name;
		this.headers = headers;
		this.parameters = parameters;
		this.url = url;
	}
}
