/*
 * Discovers the services of a UPnP device and the actions each one offers, then hands them to
 * UPNPActionExecutor. run fetches the device description, and buildServiceList turns every service
 * element into a Service. fetchAndBuildAndExecuteActionList then requests each service's SCPD
 * document through getUPNPXML. Each reply, success or error, is parsed by buildActionList into
 * UPNPAction objects stored on its Service. A shared AtomicLong counts the replies so the executor
 * runs once, after the last one, and failures before the SCPD fetches reach the caller as
 * callBack.onSuccess(null).
 */
package ai.milera.sdk.gi.upnp;

import ai.milera.sdk.discovery.utils.SdkLogs;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponseCallback;
import ai.milera.sdk.gi.model.upnp.UpnpCallBack;
import ai.milera.sdk.gi.requesthandler.GatewayRequestHandler;
import ai.milera.sdk.gi.requesthandler.HttpRequestType;
import ai.milera.sdk.gi.utils.GILocalStorage;
import ai.milera.sdk.gi.utils.GiUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class UPNPBuilder {
    
	/**
	 * Eagerly created single instance; the only fields are static constants, so each run call
	 * keeps its counters in local variables and concurrent runs do not share state.
	 */
	private static final UPNPBuilder builder = new UPNPBuilder();
	private static final String TAG = "Tech_8 Builder";
	private UPNPBuilder() {			
	}

	public static UPNPBuilder getInstance() {
		return builder;
	}

	public void run(final String urlParam, final UpnpCallBack callBack) {
		SdkLogs.Companion.s(TAG, "run");
		GatewayRequestHandler.Companion.getInstance().request(HttpRequestType.GET, urlParam, new HashMap<>(), "",
				new Callback(){

			@Override
			public void onFailure(Call call, IOException e) {
				SdkLogs.Companion.e(TAG,"encountered exception for call: " + call, e);
				SdkLogs.Companion.s(TAG, "failed");
				// A transport failure is reported through onSuccess with null, the same signal
				// used for an HTTP error status or a device with no services.
				callBack.onSuccess(null);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				if (!response.isSuccessful()) {
					SdkLogs.Companion.s(TAG, "was not successful");
					callBack.onSuccess(null);
					return;
				}
				ResponseBody body = response.body();
				String result = null;

				if (body != null){
					// string() consumes the body. A missing body leaves result null, so
					// buildServiceList's StringReader throws, it returns an empty list, and the
					// caller gets onSuccess(null).
					result = body.string();
					body.close();
				}

				List<Service> serviceList =
						buildServiceList(result);
				SdkLogs.Companion.s(TAG, "found " + serviceList.size() + " services");
				fetchAndBuildAndExecuteActionList(urlParam, callBack,
						serviceList);
			}
		});
	}

	private void fetchAndBuildAndExecuteActionList(final String url,
			final UpnpCallBack callBack, final List<Service> serviceList) {
		SdkLogs.Companion.i(TAG, "fetchAndBuildAndExecuteActionList started");
		// requestCount equals the number of SCPD fetches started below, and sequenceNumber is
		// shared by all of their callbacks.
		final long requestCount = serviceList.size();
		final AtomicLong sequenceNumber = new AtomicLong(0);
		// urlPart is the scheme and host:port of the description URL; it resolves relative SCPD
		// paths and is also the executor's base URL.
		final String urlPart = GiUtils.getUrlPartForUpnp(url);
		
		// With an empty list no fetch callback would fire, so callBack is invoked directly.
		if (requestCount == 0) {
			callBack.onSuccess(null);
			return;
		}
		for (final Service service : serviceList) {
			String subUrl = service.getScpdUrl();
			// relative SCPD URLs are resolved against the device base URL
			if(!subUrl.toLowerCase().contains("http")){
				subUrl = urlPart + subUrl;
			}
			
			final String finalUrl = subUrl;
			getUPNPXML(finalUrl, new WixiConfigResponseCallback() {

				@Override
				public void onSuccess(WixiConfigResponse responseList) {
					SdkLogs.Companion.i(TAG,"fetchAndBuildAndExecuteActionList.onSuccess for: " + url);
					// The action list is stored before the counter is incremented, so when the
					// last callback starts the executor every Service already has its list.
					service.setActionList(buildActionList(responseList));
					checkUpnpActionListCompletAndSendResponse();
				}

				private void checkUpnpActionListCompletAndSendResponse() {
					// The increment's return value is unique, so only the last arrival sees
					// requestCount.
					if (sequenceNumber.incrementAndGet() == requestCount) {
						// All requests completed
						UPNPActionExecutor.getInstance().executeRequests(urlPart, serviceList, callBack);
					}
				}

				@Override
				public void onError(WixiConfigResponse responseList) {
					SdkLogs.Companion.i(TAG, "fetchAndBuildAndExecuteActionList.onError for: " + url);
					// The error response's text "Timeout error!" is not XML, so parsing fails and
					// this service gets an empty action list, but it is still counted.
					service.setActionList(buildActionList(responseList));					
					checkUpnpActionListCompletAndSendResponse();
				}
			});
		}

	}

	/**
	 * Returns an empty list for a null response, a missing parser or unparsable text. If an
	 * exception occurs mid-loop, such as an unknown direction value, the actions added before it
	 * are kept.
	 */
	private List<UPNPAction> buildActionList(
			final WixiConfigResponse responseList) {
		List<UPNPAction> actionList = new ArrayList<UPNPAction>();
		if (responseList != null) {
			try {
				DocumentBuilder dBuilder = GiUtils.getSafeDocumentBuilder();
				if(dBuilder == null){
					return actionList;
				}
				String responseTextXml = responseList.getResponseText();
				Document doc = dBuilder.parse(new InputSource(new StringReader(
						responseTextXml)));
				XPath xPath = XPathFactory.newInstance().newXPath();
				// //action matches action elements at any depth of the SCPD document.
				String expression = "//action";
				NodeList resultNodeList = (NodeList) xPath.compile(expression)
						.evaluate(doc, XPathConstants.NODESET);
				for (int temp = 0; temp < resultNodeList.getLength(); temp++) {
					Node appNode = resultNodeList.item(temp);
					if (appNode != null) {
						UPNPAction action = new UPNPAction();						
						buildAction(appNode.getChildNodes(), action);
						actionList.add(action);
					}
				}
			} catch (Exception e) {
				SdkLogs.Companion.e(TAG,"encountered exception", e);
				return actionList;
			}
		}
		return actionList;
	}

	private void buildAction(NodeList nodeList, UPNPAction action) {
		if(nodeList != null){
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				updateAction(node, action);
			}
		}
	}

	/**
	 * A name child sets the action name. Any other child, such as argumentList, has its element
	 * children read as arguments, and text nodes have no children, so they add nothing.
	 */
	private void updateAction(Node node, UPNPAction action) {		
		if(node == null){
			return;
		}
		final String nodeName = node.getNodeName().toLowerCase();
		final String nodeValue = node.getTextContent();

		if (nodeName.equalsIgnoreCase("name")) {
			action.setName(nodeValue);
			return;
		}
		updateActionArgumentList(node.getChildNodes(), action);
	}

	private void updateActionArgumentList(NodeList node, UPNPAction action) {		
		if(node == null){
			return;
		}
		for (int i = 0; i < node.getLength(); i++) {
			Node argument = node.item(i);
			// One argument object is added per child element; text nodes between elements are skipped.
			if (argument == null || argument.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			// Each argument element yields one UPNPActionArguments, filled from its name,
			// direction and relatedStateVariable children.
			UPNPActionArguments args = new UPNPActionArguments();
			NodeList nodeList = argument.getChildNodes();
			for (int j = 0; j < nodeList.getLength(); j++) {
				updateActionArgument(nodeList.item(j), args);
			}
			action.getArgumentsList().add(args);
		}	
	}

	private void updateActionArgument(Node node, UPNPActionArguments args) {
		if(node == null){
			return;
		}
		// Lowercasing makes the element match case-insensitive, so relatedStateVariable matches
		// "relatedstatevariable".
		final String nodeName = node.getNodeName().toLowerCase();
		final String nodeValue = node.getTextContent();
		switch (nodeName) {
		case "name": {
			args.setName(nodeValue);
			break;
		}
		case "direction": {
			// Enum valueOf needs the exact constant name, with matching case and no surrounding
			// whitespace. Otherwise it throws IllegalArgumentException, which ends
			// buildActionList's loop.
			Direction direction = Direction.valueOf(nodeValue);
			args.setDirection(direction);
			break;
		}
		case "relatedstatevariable": {
			args.setRelatedStateVariable(nodeValue);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Fetches one SCPD document, and each outcome calls exactly one of the two callback methods.
	 */
	private void getUPNPXML(final String url, final WixiConfigResponseCallback wixiConfigResponseCallback) {		
		GatewayRequestHandler.Companion.getInstance().request(HttpRequestType.GET, url, Collections.emptyMap(), "", new Callback(){

			@Override
			public void onFailure(Call call, IOException e) {
				// Every IOException, not only a timeout, is reported with this fixed text and the
				// global key-value cache.
				String parameterString = "Timeout error!";		
				WixiConfigResponse errorResponse = new WixiConfigResponse();
				errorResponse.setKV(GILocalStorage.GIGlobalKeyValueCache);
				errorResponse.setResponseText("Timeout error!");
				SdkLogs.Companion.i(TAG, parameterString);
				wixiConfigResponseCallback.onError(errorResponse);
			}

			@Override
			public void onResponse(Call call, Response response) {
				WixiConfigResponse parsedResponse =
						GatewayRequestHandler.Companion.wixiConfigResponse(response);
				// No status check is made here, so non-2xx replies also reach onSuccess and are
				// left to the XML parse.
				wixiConfigResponseCallback.onSuccess(parsedResponse);
			}
		});
	}

	/**
	 * Parses the device description into one Service per service element found anywhere in it. On
	 * an exception the services added so far are returned, and without a parser the result is an
	 * immutable empty list.
	 */
	private static List<Service> buildServiceList(final String xml) {
		GiUtils.isEmpty(xml);
		List<Service> list = new LinkedList<Service>();
		try{
			DocumentBuilder dBuilder = GiUtils.getSafeDocumentBuilder();
			if(dBuilder == null){
				return Collections.emptyList();
			}
			Document doc = dBuilder.parse(new InputSource(new StringReader(xml)));
			XPath xPath = XPathFactory.newInstance().newXPath();
	         String expression = "//service";
	         NodeList resultNodeList = (NodeList)xPath.compile(expression).evaluate(doc, XPathConstants.NODESET);
	         			 
	         for(int temp = 0; temp < resultNodeList.getLength(); temp++){
	        	 Node appNode = resultNodeList.item(temp);
	        	 Service upnpService = new Service();
	        	 if(appNode != null){
		        	 buildService(appNode.getChildNodes(), upnpService);
		        	 list.add(upnpService);
	        	 }
	         }
		}
		catch (Exception e){
			SdkLogs.Companion.e(TAG,"encountered exception", e);
			SdkLogs.Companion.s(TAG, "buildServiceList failed due to exception");
		}
		return  list;
	}
	
	private static void buildService(final NodeList nodeList, final Service upnpService){
		if(nodeList != null){
			for(int temp = 0; temp < nodeList.getLength(); temp++) {
				Node appNode = nodeList.item(temp);
				updateService(appNode, upnpService);
			}
		}		
	}
	
	/**
	 * Maps a service child by its lowercased element name, and names not listed go into extras.
	 * Whitespace text nodes between elements are named "#text", so they also land in extras under
	 * that key.
	 */
	private static void updateService(final Node refNode, final Service upnpService){
		if(refNode == null){
			return;
		}
		final String parameterName = refNode.getNodeName().toLowerCase();
		final String parameterValue = refNode.getTextContent();		
		
		switch (parameterName) {
		case "servicetype": {
			upnpService.setServiceType(parameterValue);
			break;
		}
		case "serviceid": {
			upnpService.setServiceId(parameterValue);
			break;
		}
		case "scpdurl": {
			upnpService.setScpdUrl(parameterValue);
			break;
		}
		case "eventsuburl": {
			upnpService.setEventSubUrl(parameterValue);
			break;
		}
		case "controlurl": {
			upnpService.setControlUrl(parameterValue);
			break;
		}
		default:
			upnpService.getExtras().put(parameterName, parameterValue);
			break;
		}
	}
}
