package com.ibm.rational.test.lt.models.wscore.datamodel.message.content.impl;

import com.ibm.rational.test.lt.models.ws.LoggingUtil;
import com.ibm.rational.test.lt.models.ws.Versions;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.ContentPackage;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.DataContent;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsSimpleProperty;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Data Content</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.lt.models.wscore.datamodel.message.content.impl.DataContentImpl#getContainerProperties <em>Container Properties</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DataContentImpl extends EObjectImpl implements DataContent {
	/**
	 * The cached value of the '{@link #getContainerProperties() <em>Container Properties</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContainerProperties()
	 * @generated
	 * @ordered
	 */
	protected EList containerProperties = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DataContentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ContentPackage.Literals.DATA_CONTENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getContainerProperties() {
		if (containerProperties == null) {
			containerProperties = new EObjectContainmentEList(SimpleProperty.class, this, ContentPackage.DATA_CONTENT__CONTAINER_PROPERTIES);
		}
		return containerProperties;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ContentPackage.DATA_CONTENT__CONTAINER_PROPERTIES:
				return ((InternalEList)getContainerProperties()).basicRemove(otherEnd, msgs);
			default:
				return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ContentPackage.DATA_CONTENT__CONTAINER_PROPERTIES:
				return getContainerProperties();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ContentPackage.DATA_CONTENT__CONTAINER_PROPERTIES:
				getContainerProperties().clear();
				getContainerProperties().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case ContentPackage.DATA_CONTENT__CONTAINER_PROPERTIES:
				getContainerProperties().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ContentPackage.DATA_CONTENT__CONTAINER_PROPERTIES:
				return containerProperties != null && !containerProperties.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Get a property of any type needed for the Core WS network IO.
	 * Values kept in a SimpleProperty are stored as a Base64 string.
	 * <br>
	 * <b>Following keys are read from the corresponding SimpleProperty record in the container object.</b>
	 * <ul>
	 * <li>HttpTransporter.PERSISTEDLOWLEVELHTTPVALUE</li>
	 * <li>HttpTransporter.PERSISTEDXMLSTRINGVALUE</li>
	 * <li>HttpTransporter.PERSISTEDLOWLEVELSTSHTTPVALUE</li>
	 * <li>HttpTransporter.PERSISTEDLOWLEVELMEXHTTPVALUE</li>
	 * </ul>
	 * <br>
	 * <b>Following keys are managed locally into the content.</b>
	 * <ul>
	 * <li>HttpTransporter.LOWLEVELHTTPVALUE</li>
	 * <li>HttpTransporter.LOWLEVELSTSHTTPVALUE</li>
	 * <li>HttpTransporter.LOWLEVELMEXHTTPVALUE</li>
	 * </ul>
	 * <p><b>All other keys/values will be redirect to a SimpleProperty.</b></p>
	 * <p><b>WARNING</b> the user must be aware of what he is getting ... raw, Base64 or other type of data.</p>
	 * <p>The pair of provided default implementations setProperty/getProperty provide a Base64 translator of string, not to be relied for anything else than a string.
	 * </p>
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getProperty(String minimalName) {
		
		// ---------------------------------------------------------------------------------------------------
		// Case 1 - Execution level, not persisted
		if (EXECUTION_ONLY_TEMPORARY_LOWLEVELHTTPVALUE.equals(minimalName))
			return executionPropertyLowLevelHttpValue;
		// ---------------------------------------------------------------------------------------------------
		
		// ---------------------------------------------------------------------------------------------------
		// Case 2 - STS live value
		if (minimalName.startsWith(EXECUTION_ONLY_TEMPORARY_LOWLEVELSTSHTTPVALUE))
			return getValueForLiveKey(minimalName);
		// ---------------------------------------------------------------------------------------------------
		
		// ---------------------------------------------------------------------------------------------------
		// Case 3 - MEX live value
		if (minimalName.startsWith(EXECUTION_ONLY_TEMPORARY_LOWLEVELMEXHTTPVALUE))
			return getValueForLiveKey(minimalName);
		// ---------------------------------------------------------------------------------------------------

		// ---------------------------------------------------------------------------------------------------
		// Normal SimpleProperty Encoding
		// Case 4 - used for common usage
		try {
			byte[] decoded = decodeString(minimalName);
			if (decoded == null)
				return null;
			return new String(decoded,"UTF-8");
		}
		catch (Exception e) {
			LoggingUtil.INSTANCE.error( this.getClass(), e );
		}
		
		return null;
	}
	
	private byte []  decodeString(String truename) {
		String base64Value = UtilsSimpleProperty.getSimpleProperty(this.getContainerProperties(),truename);
		if (base64Value != null) {
			return   DataValue.Base64.decode(base64Value); 
		}
		return null;
	}

	/**
	 * Sets a property; execution-only keys are kept in memory, all other keys
	 * are stored Base64 encoded in a SimpleProperty.<br>
	 * Using null value as argument will set the value to an empty string.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setProperty(String minimalName, String value) {
		
		// ---------------------------------------------------------------------------------------------------
		// Needed to avoid null pointers
		if (value == null) { value = new String(); }
		String valueSAFE = value;
		// ---------------------------------------------------------------------------------------------------
		
		// ---------------------------------------------------------------------------------------------------
		// Case 1 - Execution Level without persisted
		if (EXECUTION_ONLY_TEMPORARY_LOWLEVELHTTPVALUE.equals(minimalName)) {
			executionPropertyLowLevelHttpValue = valueSAFE;
		}	
		// ---------------------------------------------------------------------------------------------------
		
		// ---------------------------------------------------------------------------------------------------
		// Case 2 - MEX live value
		else if (minimalName.startsWith(EXECUTION_ONLY_TEMPORARY_LOWLEVELMEXHTTPVALUE)) {
			setValueForLiveKey(minimalName, value) ;
		}
		// ---------------------------------------------------------------------------------------------------
		
		// ---------------------------------------------------------------------------------------------------
		// Case 3 - STS live value
		else if (minimalName.startsWith(EXECUTION_ONLY_TEMPORARY_LOWLEVELSTSHTTPVALUE)) {
			setValueForLiveKey(minimalName, value) ;
		}
		// ---------------------------------------------------------------------------------------------------
		
		// ---------------------------------------------------------------------------------------------------
		// Normal SimpleProperty Encoding
		// Case 4 - used for common usage
		else {	
			try {
				byte [] utf8Bytes = value.getBytes("UTF-8");
				valueSAFE = DataValue.Base64.encode(utf8Bytes);
			}
			catch (Exception e) {
				LoggingUtil.INSTANCE.error( this.getClass(), e );
			}
			SimpleProperty property = UtilsSimpleProperty.getSimplePropertyObject(this.getContainerProperties(), minimalName) ;

			if (property!= null) {
				property.setValue(valueSAFE) ;
			}
			else {
				getContainerProperties().add(UtilsCreationUtil.createSimpleProperty(minimalName,valueSAFE));
			}
		}
		// ---------------------------------------------------------------------------------------------------
	}
			
	// ---------------------------------------------------------------------------------------------------
	// Live data support, kept in memory only
	// ---------------------------------------------------------------------------------------------------
		
	private void setValueForLiveKey(String minimalName, String value) {
		mappLiveProperties.put(minimalName,value);
	}
	
	private String getValueForLiveKey(String minimalName) {
		return mappLiveProperties.get(minimalName);
	}
	
	private String executionPropertyLowLevelHttpValue = null;
	
	private Map<String,String> mappLiveProperties = new HashMap<String,String>();

	// ---------------------------------------------------------------------------------------------------
	// KEYS Definition
	// ---------------------------------------------------------------------------------------------------
	public static final String EXECUTION_ONLY_TEMPORARY_LOWLEVELHTTPVALUE = "HttpTransporter.LOWLEVELHTTPVALUE";
	public static final String EXECUTION_ONLY_TEMPORARY_LOWLEVELMEXHTTPVALUE = "HttpTransporter.LOWLEVELMEXHTTPVALUE";
	public static final String EXECUTION_ONLY_TEMPORARY_LOWLEVELSTSHTTPVALUE =  "HttpTransporter.LOWLEVELSTSHTTPVALUE";
	
	public static final String PERSISTED_BY_UI_ONLY_LOWLEVELHTTPVALUE =  "HttpTransporter.PERSISTEDLOWLEVELHTTPVALUE";
	public static final String PERSISTED_BY_UI_ONLY_XML_OR_TEXT_STRINGVALUE = "HttpTransporter.PERSISTEDXMLSTRINGVALUE";
	public static final String PERSISTED_BY_UI_ONLY_LOWLEVELSTSHTTPVALUE =  "HttpTransporter.PERSISTEDLOWLEVELSTSHTTPVALUE";
	public static final String PERSISTED_BY_UI_ONLY_LOWLEVELMEXHTTPVALUE = "HttpTransporter.PERSISTEDLOWLEVELMEXHTTPVALUE";

	public static final String HAS_BEEN_SECURED = "HttpTransporter.HASBEENSECURED";

	// Marks content whose data has already been migrated.
	public static final String VERSION = "VERSION";

	public String getUINamePropertyForMexOrSTSByNumber(final boolean isMEX, final int byNumberOffSet) {
		return !isMEX ? new StringBuilder(PERSISTED_BY_UI_ONLY_LOWLEVELSTSHTTPVALUE).append(String.valueOf(byNumberOffSet)).toString() 
		:
		new StringBuilder(PERSISTED_BY_UI_ONLY_LOWLEVELMEXHTTPVALUE).append(String.valueOf(byNumberOffSet)).toString();
	}

	public String getExecutionNamePropertyForMexOrSTSByNumber(final boolean isMEX, final int byNumberOffSet) {
		return !isMEX ? new StringBuilder(EXECUTION_ONLY_TEMPORARY_LOWLEVELSTSHTTPVALUE).append(String.valueOf(byNumberOffSet)).toString() 
		:
		new StringBuilder(EXECUTION_ONLY_TEMPORARY_LOWLEVELMEXHTTPVALUE).append(String.valueOf(byNumberOffSet)).toString();
	}

	public void cleanSTSOrMexExecutionProperties() {
		mappLiveProperties.clear();
	}

	public void cleanSTSOrMexUIProperties() {
		UtilsSimpleProperty.removePropertiesThatStartWithThisName(this.getContainerProperties(), PERSISTED_BY_UI_ONLY_LOWLEVELSTSHTTPVALUE) ;
		UtilsSimpleProperty.removePropertiesThatStartWithThisName(this.getContainerProperties(), PERSISTED_BY_UI_ONLY_LOWLEVELMEXHTTPVALUE) ;
	}

	static final String CURRENTVERSION = Versions.CURRENT;

} //DataContentImpl
