/*
 * Configures a kernel with one SingleOrigin, prepares it with initialise(), and validates one
 * request built from the command line. It then prints the action's class, origin and headers, and
 * for a blocked request its reason.
 */
package org.mule.modules.cors.kernel.example;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;

import java.util.ArrayList;
import java.util.List;

import org.mule.modules.cors.kernel.CorsKernel;
import org.mule.modules.cors.kernel.configuration.HeaderParserFactory;
import org.mule.modules.cors.kernel.configuration.MethodParserFactory;
import org.mule.modules.cors.kernel.configuration.origin.Origin;
import org.mule.modules.cors.kernel.configuration.origin.SingleOrigin;
import org.mule.modules.cors.kernel.response.BlockRequest;
import org.mule.modules.cors.kernel.response.CorsAction;
import org.mule.runtime.api.util.MultiMap;

/**
 * A CORS configuration with one origin, deciding the action for the request given on the command
 * line: the HTTP method, then headers as Name=value.
 */
public class CorsExample extends CorsKernel
{

    public CorsExample(List<Origin> origins)
    {
        super(origins, false);
    }

    public static void main(String[] args)
    {
        List<Origin> origins = new ArrayList<>();
        origins.add(new SingleOrigin("http://www.example.com", 600L,
                                     new MethodParserFactory().parse(asList("GET", "PUT")).collect(toList()),
                                     new HeaderParserFactory().parse(asList("x-custom-header")).collect(toList()),
                                     new HeaderParserFactory().parse(asList("x-request-id")).collect(toList())));
        CorsExample cors = new CorsExample(origins);
        // Called once, after the origins are set and before validate.
        cors.initialise();

        MultiMap<String, String> headers = new MultiMap<>();
        // Starts at 1 because args[0] is the method; with no arguments at all, args[0] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 1; i < args.length; i++)
        {
            // The limit of 2 keeps later '=' signs in the value: "X-A=b=c" gives name "X-A" and
            // value "b=c". An argument without '=' yields one element, and header[1] then throws.
            String[] header = args[i].split("=", 2);
            headers.put(header[0], header[1]);
        }
        CorsAction action = cors.validate(args[0], headers);

        System.out.println("Action: " + action.getClass().getSimpleName());
        System.out.println("Origin: " + action.origin());
        action.headers().forEach((name, value) -> System.out.println(name + ": " + value));
        // Only a BlockRequest carries a reason, so other actions print none.
        if (action instanceof BlockRequest)
        {
            System.out.println("Reason: " + ((BlockRequest) action).reason());
        }
    }
}
