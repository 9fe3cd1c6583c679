/*
 * Request session that takes its transport, response parser options and signing options from a
 * ServiceContext. createResponse builds a signed request through the key provider.
 */
package unnamed;

public class RequestFactory2
extends BaseSession {
   private ServiceContext provider;

   RequestFactory2(ServiceContext serviceContext, OptionalPairSequence optionalPairSequence, StreamSource streamSource) {
      super(serviceContext.getTransport(), optionalPairSequence, streamSource);
      this.provider = serviceContext;
      ServiceConfig serviceConfig = this.provider.getServiceConfig();
      // Sets the inherited responseParser from the service config's parser options.
      this.responseParser = new ResponseParser2(serviceConfig.getParserOptions().getValue());
   }

   @Override
   protected StreamHolder createResponse(KeyProvider keyProvider) {
      // The key provider must be a SigningRequestFactory; any other type throws
      // ClassCastException.
      return ((SigningRequestFactory)keyProvider).createSignedRequest(this.pairSequence, this.streamSource, this.provider.getSigningOptions().getValue());
   }
}
